package app.util2;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Objects;

/**
 * Storage management.
 *
 */
public class StorageUtils {

  /**
   * absolute path of the external storage root
   */
  public final static String externalDir =
      Environment.getExternalStorageDirectory().getAbsolutePath(); // raw path

  public Context appContext;

  public static volatile StorageUtils instance;

  public StorageUtils(Context context) {
    Objects.requireNonNull(context, "Context should not be null");

    // Only the application context is kept, so the singleton never holds an Activity.
    this.appContext = context.getApplicationContext();
  }

  /**
   * @param context any context, its application context is kept
   * @return instance of StorageUtils
   */
  public static StorageUtils getInstance(Context context) {

    // Double-checked locking relies on instance being volatile. The first caller's context wins
    // and later contexts are ignored.
    if (instance == null) {
      synchronized (StorageUtils.class) {
        if (instance == null) {
          instance = new StorageUtils(context);
        }
      }
    }
    return instance;
  }

  /**
   * Closes a Closeable, an IOException is printed and not rethrown.
   * Nothing will happen if closeable is null.
   *
   * @param closeable closeable to close
   */
  public static void closeQuietly(@Nullable final Closeable closeable) {
    // Only IOException is caught; runtime exceptions from close() still propagate.
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
