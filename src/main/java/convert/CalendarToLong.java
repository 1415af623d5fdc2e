package convert;

import java.util.Calendar;

public class CalendarToLong extends Converter<Long, Calendar> {
    public CalendarToLong() {
    }

    /**
     * Convert the Java data structure to its data representation; null stays null.
     */
    @Override
    public Long toData(Calendar instance) {
        // Epoch milliseconds in UTC; the calendar's time zone is not kept.
        return instance == null? null : instance.getTimeInMillis();
    }
}
