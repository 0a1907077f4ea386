package app.util2;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

  /**
   * One formatter per thread, because SimpleDateFormat is not thread-safe. getFormat reapplies the
   * pattern on each call.
   */
  @SuppressLint("SimpleDateFormat")
  public static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<SimpleDateFormat>() {
    @Override
    public SimpleDateFormat initialValue() {
      return new SimpleDateFormat();
    }
  };

  static {
    new ThreadLocal<SimpleDateFormat>() {
      @Override
      public SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
      }
    };
  }

  /**
   * An unparsable string yields time -1 ms, just before the epoch, so the result is false.
   */
  public static boolean isThisYear(String yyyyMMdd) {

    final String FORMAT = "yyyy-MM-dd";
    Date date = DateUtils.parseDate(yyyyMMdd, FORMAT);
    Calendar dateCd = Calendar.getInstance();
    dateCd.setTime(date);
    int dateYear = dateCd.get(Calendar.YEAR);

    Date now = new Date();
    Calendar nowCd = Calendar.getInstance();
    nowCd.setTime(now);
    int nowYear = nowCd.get(Calendar.YEAR);
    return dateYear == (nowYear);

  }

  public static boolean checkIsThisYear(String yyyyMMdd) {
    return isThisYear(yyyyMMdd);
  }

  public static String date2String(Date date, String formatStr) {
    return format2(date, formatStr);
  }

  public static String millis2String(long millis, String formatStr) {
    return format2(new Date(millis), formatStr);
  }

  public static Date string2Date(String date, String format) {
    return parseDate(date, format);
  }

  public static long getDaysOffset(String otherDate) {
    return daysBetweenToday(otherDate);
  }

  public static String format2(Date date, String formatStr) {
    return getFormat(formatStr).format(date);
  }

  /***
   * days are counted in local time (time zone offset including daylight saving)
   *
   * @param otherDate yyyy-MM-dd
   * @return days from today to otherDate
   */
  public static long daysBetweenToday(String otherDate) {
    // The offset is taken at each instant, so daylight saving is included.
    TimeZone timeZone = Calendar.getInstance().getTimeZone();
    long nowMillis = System.currentTimeMillis();
    //一天的毫秒数
    final long MILLSECS_PER_DAY = 1000 * 3600 * 24;//1000 * 60 * 60 * 24;
    long startDay = (nowMillis + timeZone.getOffset(nowMillis)) / (MILLSECS_PER_DAY);//开始时间
    // Tomorrow gives 1 and yesterday -1. An unparsable otherDate counts as time -1 ms, giving a
    // large negative result.
    long otherMillis = DateUtils.parseTime(otherDate, "yyyy-MM-dd");
    long endDay = (otherMillis + timeZone.getOffset(otherMillis)) / (MILLSECS_PER_DAY);//结束时间
    return endDay - startDay;
  }

  /**
   * * <pre>
   * y 年
   * M 月
   * d 日
   * H 时
   * m 分
   * s 秒
   * S 毫秒
   * 以上是需要记住的。
   * D 一年中的第几天
   * E 周几
   * 以上需要了解。
   * w 年中的第几周
   * W 月中的第几周
   * a 上下午
   * k 一天中的第几个小时 （1-24）
   * K 一天中的第几个小时（0-23）
   * z 时区
   * Z 时区（RFC 822格式）
   * F 一月中的第几个星期几
   * </pre>
   *
   * @param format pattern, see {@link SimpleDateFormat#applyPattern(String)}
   */
  public static SimpleDateFormat getFormat(String format) {
    // The same instance is returned to every caller on this thread, and the next call replaces its
    // pattern, so don't keep it across calls.
    SimpleDateFormat simpleDateFormat = formatCache.get();
    simpleDateFormat.applyPattern(format);
    return simpleDateFormat;
  }

  public static String getToday() {
    Date date = new Date();
    return getFormat("yyyy-MM-dd").format(date);
  }

  public static Date parseDate(String date, String format) {
    return new Date(parseTime(date, format));
  }

  /**
   * -1 marks a parse failure but is also a valid time. Parsing is lenient and reads only a leading
   * match, so "2020-02-30" rolls into March.
   */
  public static long parseTime(String date, String format) {

    SimpleDateFormat simpleDateFormat = getFormat(format);
    try {
      Date parse = simpleDateFormat.parse(date);
      return parse.getTime();
    } catch (ParseException e) {
      e.printStackTrace();
      return -1L;
    }
  }

}
