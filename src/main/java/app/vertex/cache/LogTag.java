/*
 * Holds a logging tag equal to the simple class name "LogTag".
 */
package app.vertex.cache;

public class LogTag {

  public static final String TAG = LogTag.class.getSimpleName();
}
