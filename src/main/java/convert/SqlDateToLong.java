package convert;

public class SqlDateToLong extends Converter<Long, java.sql.Date> {
    public SqlDateToLong() {
    }

    /**
     * Convert the Java data structure to its data representation; null stays null.
     */
    @Override
    public Long toData(java.sql.Date instance) {
        // Epoch milliseconds of the stored instant, the same form DateToLong produces.
        return instance == null? null : instance.getTime();
    }
}
