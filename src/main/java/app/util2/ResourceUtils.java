package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * appContext must be assigned before any getter runs. Every method dereferences it and resolves
 * resources with that context's configuration.
 */
public class ResourceUtils {
  public static Context appContext;

  public static void init(Context context) {
    appContext = context.getApplicationContext();
  }

  static {
    new Handler(Looper.getMainLooper());
  }

  /***
   * 获取colors.xml 中定义的颜色
   *
   * @param resId color resource id
   * @return the color value
   */
  @ColorInt
  public static int getColor(@ColorRes int resId) {
    return ContextCompat.getColor(appContext, resId);
  }

  /***
   * 获取dimen中定义的值
   *
   * @param dimenId dimens.xml中定义的值
   * @return the dimension in pixels
   */
  public static float getDimension2(@DimenRes int dimenId) {
    // The value is scaled to pixels but not rounded. For example, 8dp at density 2.0 gives 16.0,
    // unlike getDimensionPixelSize.
    return appContext.getResources().getDimension(dimenId);
  }

  public static float getDimension(@DimenRes int dimenId) {
    return getDimension2(dimenId);
  }

  public static Drawable getDrawable(@DrawableRes int drawableRes) {
    return ContextCompat.getDrawable(appContext, drawableRes);
  }



  /***
   * 获取strings.xml 中定义的值
   *
   * @param resId string resource id
   * @return the string
   */
  public static String getString2(@StringRes int resId) {
    return appContext.getResources().getString(resId);
  }

  public static String getString(@StringRes int resId) {
    return getString2(resId);
  }



}
