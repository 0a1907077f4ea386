package app.util2;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * including but not limited to:
 * formatting, check empty or blank, replace, camel case, convert to text(String)
 */
public final class StringUtils {
  /**
   * global default.
   */
  public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

  /**
   * Only null or exactly "" counts as empty here; a blank string such as " " is returned
   * unchanged, not replaced by defaultStr.
   */
  public static String orDefault(@Nullable CharSequence chars, String defaultStr) {
    return !isEmpty(chars) ? chars.toString() : defaultStr;
  }

  /***
   * Replaces each {} in msg with the next argument in order.
   * \{} is kept as a literal {}, \\{} is a backslash followed by the argument.
   *
   * @param msg       pattern with {} placeholders
   * @param arguments values to insert
   * @return the formatted text, or null if msg is null
   */
  public static String format(CharSequence msg, Object... arguments) {
    if (msg == null) {
      return null;
    }
    // With no arguments the pattern is returned exactly as given, so "\{}" keeps its backslash in
    // that case.
    if (arguments == null || arguments.length == 0 || isEmpty(msg)) {
      return msg.toString();
    }
    String formatted = msg.toString();
    int formattedLength = formatted.length();
    StringBuilder target = new StringBuilder(formattedLength + 50);
    final String OPEN = "{", CLOSED = "}";
    final String OPEN_CLOSED = OPEN + CLOSED;
    int checked = 0;
    // Each pass consumes at most one argument. Surplus arguments are ignored and surplus
    // placeholders stay as text; for example, format("a{}b{}", 1) gives "a1b{}".
    int maxArgumentIndex = arguments.length;
    // single loop for all substitutions
    // so that already substituted arguments are not influenced
    for (int i = 0; i < maxArgumentIndex; i++) {
      // find first instance of the substitution pattern
      int msgIndex = formatted.indexOf(OPEN_CLOSED, checked);
      // no substitution pattern found
      if (msgIndex == -1) {
        // A checked value of 0 means nothing has been copied to target yet, so the untouched
        // string can be returned as is.
        if (checked == 0) {
          return formatted;
        } else {
          return target.append(formatted, checked, formattedLength).toString();
        }
      }

      // its an escaped substitution pattern, skip
      if (msgIndex > 0 && formatted.charAt(msgIndex - 1) == '\\') {
        if (((msgIndex > 1) && (formatted.charAt(msgIndex - 2) == '\\'))) {
          //double backSlash
          target.append(formatted, checked, msgIndex - 1);/*exclude one backslash*/
          // One backslash of the pair is kept before the argument. For example, "\\{}" with
          // argument 5 gives "\5".
          target.append(toText(arguments[i]));
          msgIndex += 2;/*open close*/
        } else {
          // Undoes the loop increment so that an escaped "{}" does not use up an argument.
          i--;
          target.append(formatted, checked, msgIndex - 1);/*exclude\*/
          target.append('{');
          // Only "{" is skipped here; the "}" is copied with the next chunk, so "\{}" becomes a
          // literal "{}".
          msgIndex += 1;
        }
      } else {
        target.append(formatted, checked, msgIndex);
        target.append(toText(arguments[i]));
        msgIndex += 2;
      }


      checked = msgIndex;
    }

    return target.append(formatted, checked, formatted.length()).toString();
  }

  public static String getMessage(final Throwable e) {
    // A null message appends as the text "null". For example, an IOException with no message gives
    // "IOException: null".
    return e == null ? "null" : format("{}: {}", e.getClass().getSimpleName(), e.getMessage());
  }

  /**
   * trim() strips every char up to U+0020, so a string of control characters also counts as blank.
   */
  public static boolean isBlank(final String str) {
    return str == null || str.trim().equals("");
  }

  public static boolean isNotBlank(final String str) {
    return !isBlank(str);
  }

  public static String emptyToDefault(@Nullable CharSequence chars, String defaultStr) {
    return orDefault(chars, defaultStr);
  }

  public static boolean isNullOrEmpty(@Nullable CharSequence chars) {
    return isEmpty(chars);
  }

  public static boolean isNotEmpty(@Nullable CharSequence chars) {
    return !isEmpty(chars);
  }

  /**
   * The class, message and stack frames of e, as printStackTrace writes them.
   */
  public static String getStackTrace(final Throwable e) {
    java.io.StringWriter writer = new java.io.StringWriter();
    e.printStackTrace(new java.io.PrintWriter(writer, true));
    return writer.toString();
  }

  public static boolean isEmpty(@Nullable CharSequence chars) {

    // String.equals matches only another String, so an empty StringBuilder is not treated as empty
    // here.
    return chars == null || "".equals(chars);
  }

  /***
   * (java, a, e) -> jeve;
   * (java, ava, e) -> je;
   * (java, null or "", e) -> java;
   *
   * @param src         source text; null gives "null"
   * @param tobeReplced text to search for
   * @param replcedStr  replacement
   * @return the text with every occurrence replaced
   */
  public static String replace(CharSequence src, CharSequence tobeReplced, CharSequence replcedStr) {

    // A null src gives the four-letter text "null", not null.
    if (isEmpty(src) || isEmpty(tobeReplced)) {
      return src == null ? "null" : src.toString();
    }

    int max = -1;

    int start = 0;

    final int end = src.length();
    final int replLength = tobeReplced.length();
    if (end < 0) {
      return src.toString();
    }
    StringBuilder buf = new StringBuilder(end + 16);

    while (start < end) {
      max = start < 0 ? 0 : start;
      // no room left for another match
      if (max > src.length() - tobeReplced.length() + 1) {
        max = -1;
      } else if (tobeReplced.length() == 0) {
        max = -1;
      } else {
        max = src.toString().indexOf(tobeReplced.toString(), max);
      }

      if (max > -1) {
        buf.append(src.subSequence(start, max))/*substring*/;
        buf.append(replcedStr);
        // Matching resumes after the replaced text, so matches never overlap. For example, ("aaa",
        // "aa", "b") gives "ba".
        start = max + replLength;

      } else {
        break;
      }
    }

    if (start < end) {
      buf.append(src.subSequence(start, end));
    }

    return buf.toString();

  }


  /**
   * Only upperFirst[0] is read. "user_name" gives "userName", and with true gives "UserName".
   * Without "_", only the first char changes case. Each segment between underscores must be
   * non-empty, or substring(0, 1) throws.
   */
  public static String toCamelCase(String str, boolean... upperFirst) {
    if (StringUtils.isBlank(str)) {
      return str;
    }
    StringBuilder ele = new StringBuilder();
    if (!str.contains("_") && upperFirst.length == 0) {
      String first = str.substring(0, 1).toLowerCase();
      return ele.append(first).append(str.substring(1)).toString();
    } else if (!str.contains("_") && upperFirst.length != 0) {
      String first = upperFirst[0]
          ? str.substring(0, 1).toUpperCase()
          : str.substring(0, 1).toLowerCase();
      return ele.append(first).append(str.substring(1)).toString();
    } else if (str.contains("_") && upperFirst.length == 0) {

      String[] str4Eles = str.split("_");

      for (String nameEle : str4Eles) {
        String firstUPpercase = nameEle.substring(0, 1).toUpperCase();
        ele.append(firstUPpercase).append(nameEle.substring(1));
      }

      str = ele.toString();
      return str.substring(0, 1).toLowerCase() + str.substring(1);
    } else if (str.contains("_") && upperFirst.length != 0) {

      String[] str4Eles = str.split("_");

      for (String nameEle : str4Eles) {
        String firstUppercase = nameEle.substring(0, 1).toUpperCase();
        ele.append(firstUppercase).append(nameEle.substring(1));
      }

      if (!upperFirst[0]) {
        str = ele.toString();
        return str.substring(0, 1).toLowerCase() + str.substring(1);
      } else {
        return ele.toString();
      }

    }
    return "";
  }


  public static String underline2Camel(String str, boolean... upperFirst) {
    return toCamelCase(str, upperFirst);
  }

  public static String normalize(String str, boolean... upperFirst) {
    return toCamelCase(str, upperFirst);
  }

  /**
   * "UserName" and "userName" give "user_name": an underscore goes before each upper-case char
   * but the first, and every char is lower-cased.
   */
  public static String camel2Underline(String str) {
    if (StringUtils.isBlank(str)) {
      return str;
    }
    StringBuilder sb = new StringBuilder(str.length() + 8);
    for (int i = 0; i < str.length(); i++) {
      char c = str.charAt(i);
      if (Character.isUpperCase(c) && i > 0) {
        sb.append('_');
      }
      sb.append(Character.toLowerCase(c));
    }
    return sb.toString();
  }

  /**
   * null gives null. Byte arrays and ByteBuffers are decoded as UTF-8, and malformed bytes become
   * the replacement char.
   */
  public static String toText(Object obj/*String byte[] Byte[] ByteBuffer or any object*/) {
    final Charset defaultCharset = StringUtils.UTF8_CHARSET;

    String res = null;

    if (obj == null) {
      return res;
    }

    if (obj instanceof String) {
      res = (String) obj;
    } else if (obj instanceof byte[]) {
      res = (defaultCharset == null)
          ? new String(((byte[]) obj))
          : new String(((byte[]) obj), defaultCharset);
    } else if (obj instanceof Byte[]) {
      Byte[] bytes = (Byte[]) obj;
      byte[] primitive = new byte[bytes.length];

      for (int i = 0; i < bytes.length; i++) {
        Byte b = bytes[i];
        // A null element becomes byte -1 (0xFF), which is never valid UTF-8 and so decodes as a
        // replacement char.
        primitive[i] = (b == null ? -1 : b);
      }

      res = (defaultCharset == null) ? new String(primitive) : new String(primitive, defaultCharset);

    } else if (obj instanceof ByteBuffer) {
      // decode() reads from position to limit and advances the position, so the buffer is
      // consumed; a second call returns "".
      res = (defaultCharset == null ? Charset.defaultCharset() : defaultCharset)
          .decode(((ByteBuffer) obj)).toString();
    } else {
      res = obj.toString();
    }

    return res;
  }
}
