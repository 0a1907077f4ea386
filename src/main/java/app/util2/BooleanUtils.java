package app.util2;

/**
 * boolean util.
 *
 */
public class BooleanUtils {


  /**
   * A null Boolean counts as false.
   */
  public static boolean safeUnbox(Boolean b) {
    return b == null ? false : b;
  }

  /**
   * parses a boolean string, blank input gives false
   *
   * @param str boolean string
   * @return parsed boolean or false if blank
   */
  public static boolean getValue(String str) {
    return parseSafely(str);
  }

  public static boolean toBoolean(String str) {
    return parseSafely(str);
  }

  public static boolean parseSafely(String str) {
    boolean ret = false;

    if (!StringUtils.isBlank(str)) {
      try {
        // Only "true", ignoring case, gives true. Values such as "yes", "1" or "true " with a
        // trailing space give false.
        ret = Boolean.parseBoolean(str);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    return ret;
  }
}
