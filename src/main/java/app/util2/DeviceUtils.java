/*
 * Builds device identity strings: a brand-and-model label from Build fields, and a device
 * identifier chosen by SDK level and phone-state permission.
 */
package app.util2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

public class DeviceUtils {
  /**
   * Compared with checkSelfPermission's result, where zero is PackageManager.PERMISSION_GRANTED.
   */
  public static final int ZERO;

  static {
    ZERO = 0;
  }

  /***
   * Brand Model
   * @return brand with upper first letter, a space and the model
   */
  public static String getModel() {
    // Passing true upper-cases only the first letter of a brand without underscores, so brand
    // "samsung" with model "SM-G991B" gives "Samsung SM-G991B".
    String brand = StringUtils.toCamelCase(Build.BRAND, true);
    return new StringBuilder(brand)
        .append(' ')
        .append(Build.MODEL)
        .toString();
  }

  /**
   * <P>Below Android Q needs
   * {@code <uses-permission android:name="android.permission.READ_PHONE_STATE" />}, else "" is returned</p>
   *
   * @param context context
   * @return the unique device ID
   */
  @SuppressLint("MissingPermission")
  public static String getDeviceId(Context context) {
    int sdkV = Build.VERSION.SDK_INT;

    // From Android Q on, ANDROID_ID is returned straight away, with no permission check and no
    // TelephonyManager lookup.
    if (sdkV >= Build.VERSION_CODES.Q) {
      return Settings.Secure.getString(context.getContentResolver(),
          Settings.Secure.ANDROID_ID);
    }
    String deviceId;
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

    boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == ZERO;
    // Without READ_PHONE_STATE an empty string is returned before any telephony call.
    if (!hasPermission) return "";

    if (tm != null && tm.getDeviceId() != null) {
      // Below API 26 the telephony device ID is returned, otherwise the IMEI; both branches first
      // need getDeviceId to be non-null.
      if (sdkV < 26) {
        deviceId = tm.getDeviceId();
      } else {
        deviceId = tm.getImei();
      }
    } else {
      // Used when there is no TelephonyManager or it reports no device ID.
      deviceId = Settings.Secure.getString(context.getContentResolver(),
          Settings.Secure.ANDROID_ID);
    }
    return deviceId;
  }



}
