// HR stand-in: string checks.
package kd.hr.hbp.common.util;

import java.util.Objects;

public class HRStringUtils {
    public static boolean equals(String first, String second) {
        return Objects.equals(first, second);
    }
}
