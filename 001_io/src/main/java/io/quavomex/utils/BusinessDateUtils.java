package io.quavomex.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Provides business date operations.
 * 
 */
public class BusinessDateUtils {
    /**
     * Gets the previous working day, skipping saturdays and sundays.
     *
     * @param date the date
     * @return the previous working day
     */
    public static Date getPreviousWorkingDay(Date date) {
        Calendar cal = Calendar.getInstance();

        cal.setTime(date);
        while(true) {
            cal.add(Calendar.DATE, -1);
            final int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

            switch(dayOfWeek) {
                case Calendar.SUNDAY:
                case Calendar.SATURDAY:
                    continue;
            }

            break;
        }

        return cal.getTime();
    }
    
    /**
     * Checks if the given day is a holiday. Only the 25th of December is treated as one.
     *
     * @param cal the day to check
     * @return true, if it is a holiday
     */
    public static boolean isHoliday(Calendar cal) {
        int month = cal.get(Calendar.MONTH)+1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        if (month == 12 && day == 25)
            return true;
        return false;
    }
    
}
