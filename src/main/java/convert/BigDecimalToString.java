package convert;

import java.math.BigDecimal;

public class BigDecimalToString extends Converter<String, BigDecimal> {
    public BigDecimalToString() {
    }

    /**
     * Convert the Java data structure to its data representation; null stays null.
     */
    @Override
    public String toData(BigDecimal instance) {
        // BigDecimal.toString may use exponent notation, so 1E+3 stays "1E+3".
        return instance == null? null : instance.toString();
    }
}
