package app.util2;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.WeakHashMap;

public class TimingUtils {
  /**
   * The maps are per thread, so start and stop for a key must run on the same thread.
   */
  public static ThreadLocal<Map<String, Long>> startTimes = new ThreadLocal<>();

  /**
   * 开始纳秒计时，并返回开始时间。
   *
   * @param key timer key
   * @return start time in nanoseconds
   */
  public static long start(String key) {
    Map<String, Long> startTimeMap = startTimes.get();
    if (startTimeMap == null) {
      // Keys held only by this WeakHashMap may be garbage-collected, after which stop returns 0.
      startTimeMap = new WeakHashMap<>();
    }

    long start = System.nanoTime();

    // Starting an existing key again overwrites its earlier start time.
    startTimeMap.put(key, start);
    startTimes.set(startTimeMap);
    return start;
  }

  /***
   * 停止纳秒计时，并返回耗时
   *
   * @param key timer key
   * @return elapsed nanoseconds, 0 if the timer was not started
   */
  public static long stop(String key) {
    Map<String, Long> startTimeMap = startTimes.get();

    if (startTimeMap == null) {
      startTimeMap = new WeakHashMap<>();
    }
    Long startTime = startTimeMap.get(key);
    if (startTime != null) {
      long elapse = System.nanoTime() - startTime;
      startTimeMap.remove(key);
      startTimes.set(startTimeMap);
      return elapse;
    }
    return 0L;
  }

  // 9位。
  public static String formatElapsed(String key) {
    final String NINE = "%09d";
    // The int cast wraps anything above 2,147,483,647 ns, about 2.1 s. For example, 1500 ns gives
    // "000001500".
    int elapse = (int) stop(key);
    final Charset Utf8 = StringUtils.UTF8_CHARSET;
    return String.format(NINE, elapse);
  }
}
