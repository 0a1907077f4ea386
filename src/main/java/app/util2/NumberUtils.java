/*
 * Null-tolerant conversions to long, where null, blank or unparsable input all give 0.
 */
package app.util2;

public class NumberUtils {

    public static long unboxOrZero(Long val) {
        return val == null ? 0 : val.longValue();
    }

    public static long parseLongOrZero(String s) {
        if (!StringUtils.isBlank(s)) {
            try {
                return Long.parseLong(s);
            } catch (NumberFormatException e) {
                // Input such as "12a", or a number beyond the long range, ends here and gives 0.
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

}
