package convert;

public class BooleanToInteger extends Converter<Integer, Boolean> {
    public BooleanToInteger() {
    }

    /**
     * Convert the Java data structure to its data representation; null stays null.
     */
    @Override
    public Integer toData(Boolean instance) {
        // Stores true as 1 and false as 0; null stays null, not 0.
        return instance == null? null : instance? 1 : 0;
    }
}
