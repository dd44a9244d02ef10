// Attendance stand-in: date helpers.
package kd.wtc.wtbs.common.util;

import java.util.Calendar;
import java.util.Date;

public class WTCDateUtils {
    /** That day at 00:00. */
    public static Date getZeroDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
