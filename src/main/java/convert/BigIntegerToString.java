package convert;

import java.math.BigInteger;

public class BigIntegerToString extends Converter<String, BigInteger> {
    public BigIntegerToString() {
    }

    /**
     * Convert the Java data structure to its data representation; null stays null.
     */
    @Override
    public String toData(BigInteger instance) {
        // Plain decimal digits with a leading minus, e.g. -42 becomes "-42".
        return instance == null? null : instance.toString();
    }
}
