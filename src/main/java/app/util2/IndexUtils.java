package app.util2;

/**
 * Whole numbers from boxed or text values, where a missing or unreadable value is 0.
 */
public class IndexUtils {

    public static int toInt(Integer value) {
        return value == null ? 0 : value;
    }

    public static int toInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toIndex(Integer value) {
        return toInt(value);
    }

    public static int parseInt(String value) {
        return toInt(value);
    }

    public static int parseIndex(String value) {
        return toInt(value);
    }
}
