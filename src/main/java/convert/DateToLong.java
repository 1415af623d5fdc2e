package convert;

import java.util.Date;

public class DateToLong extends Converter<Long, Date> {
    public  DateToLong() {
    }

    /**
     * Convert the Java data structure to its data representation; null stays null.
     */
    @Override
    public Long toData(Date instance) {
        // Epoch milliseconds; a Date at the epoch itself gives 0.
        return instance == null? null : instance.getTime();
    }
}
