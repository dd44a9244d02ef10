// Attendance stand-in: string helpers.
package kd.wtc.wtbs.common.util;

public class WTCStringUtils {
    public static String joinStr(String[] parts) {
        return String.join("", parts);
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
