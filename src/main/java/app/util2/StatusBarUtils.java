/*
 * Adjusts an activity's status bar. It reads the bar's height, pads a view below it, makes the bar
 * transparent so content can reach the top edge, and switches the icon color between dark and
 * light. Dark mode takes one of three paths, picked by the system type string from AppUtils: a
 * window flag set through reflection, a flag field in the window attributes, or the stock
 * light-status-bar visibility flag. Each one-line method forwards to setTransparentStatusBar,
 * setStatusBarDarkMode or darkenColor.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.util.AppUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    public static final int NONE = 0;

    /**
     * 获取包含屏幕刘海在内的，系统状态栏的高度。
     * <p>
     *
     * @param context 上下文。
     * @return 最大的安全区域的上部。
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 when the platform dimen is not found.
        int rst = 0;
        Resources resources = context.getResources();
        // Looks up the framework's status_bar_height dimen by name, and the value is read in
        // pixels.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        //根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            rst = resources.getDimensionPixelSize(resourceId);
        }
        return rst;
    }

    /**
     * Add {@link #getStatusBarHeight(Context)} to the height and top padding of a view
     * with a fixed height and no top padding.
     *
     * @param context context
     * @param view    controls
     */
    public static void applyStatusBarPadding(Context context, @NonNull View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only fixed positive heights grow, because MATCH_PARENT (-1) and WRAP_CONTENT (-2) fail
        // the greater-than-zero test. A nonzero top padding blocks the change, so calling this
        // twice does not add the height twice when the bar is taller than 0.
        if (layoutParams != null && layoutParams.height > 0 && view.getPaddingTop() == 0) {
            // For example, a height of 48 with a 24 px bar becomes 72 with a top padding of 24,
            // which keeps the content area at 48.
            layoutParams.height = layoutParams.height + getStatusBarHeight(context);
            int left = view.getPaddingLeft();
            int top = view.getPaddingTop();
            int right = view.getPaddingRight();
            int bottom = view.getPaddingBottom();
            // top is always 0 here, so the new top padding equals the bar height.
            view.setPadding(left, top + getStatusBarHeight(context), right, bottom);
        }
    }

    /**
     * 设置状态栏字体图标为深色
     *
     * @param activity
     * @param darkmode 是否把状态栏字体及图标颜色设置为深色
     */
    public static void setStatusBarDarkMode(Activity activity, boolean darkmode) {
        // Any system type other than the two checked strings takes the stock path below.
        if (AppUtils.CollectionUtils.getSystemType().equals("sys_miui")) {
            Window window = activity.getWindow();
            if (window != null) {
                Class<? extends Window> clazz = window.getClass();
                // A missing class, field or method ends the call silently.
                try {
                    int darkModeFlag = 0;
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    // The flag is a static field, so the argument passed to getInt is ignored.
                    darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    if (darkmode) {
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                    } else {
                        extraFlagField.invoke(window, 0, darkModeFlag);
                    }

                    if (darkmode) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(9216);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        } else if (AppUtils.CollectionUtils.getSystemType().equals("sys_flyme")) {
            Window window = activity.getWindow();
            if (window != null) {
                try {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class
                            .getDeclaredField("meizuFlags");

                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    // The flag is a static field, so getInt takes null; the flag bits themselves
                    // are read from this window's attributes.
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(lp);

                    if (darkmode) {
                        // With bit 0x200 and value 0x1 this gives 0x201, and clearing gives 0x1
                        // again, leaving the other bits untouched.
                        value |= bit;
                    } else {
                        value &= ~bit;
                    }
                    meizuFlags.setInt(lp, value);
                    // Reapplies the attributes so the window picks up the changed flag.
                    window.setAttributes(lp);
                } catch (Exception e) {
                }
            }
        } else {
            Window window = activity.getWindow();
            // Starts from the current visibility so that the other flags are kept.
            int vis = window.getDecorView().getSystemUiVisibility();
            if (darkmode) {
                // Light-status-bar icons take effect only when the window draws the bar background
                // and is not translucent, so both flags are set first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Light mode clears only the visibility flag, and the window flags set for dark
                // mode stay.
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(vis);
        }
    }

    /**
     * 设置Activity的window透明，以便contentView全屏, 注意这里是设置的Activity，如果是Dialog的话需要通过其他方式
     *
     * @param activity
     */
    public static void setTransparentStatusBar(@NonNull Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Window window = activity.getWindow();
        // After these two lines the translucent flag is cleared, and transparency comes from the
        // drawn background and the TRANSPARENT color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lays content out behind the status bar with stable insets, so it starts at the top of
        // the screen.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which is
        // added just above.
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTranslucent(@NonNull Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setTransparent(@NonNull Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setStatusBarTransparent(@NonNull Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setTransparentForWindow(@NonNull Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void enableImmersive(@NonNull Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setLightMode(Activity activity, boolean darkmode) {
        setStatusBarDarkMode(activity, darkmode);
    }

    public static void setStatusBarDarkFont(Activity activity, boolean darkmode) {
        setStatusBarDarkMode(activity, darkmode);
    }

    public static void setStatusBarTextMode(Activity activity, boolean darkmode) {
        setStatusBarDarkMode(activity, darkmode);
    }

    public static void setImmersive(Activity activity, boolean darkmode) {
        setStatusBarDarkMode(activity, darkmode);
    }

    /**
     * Returns darkenColor's result, which is an opaque, darkened color.
     */
    public static int applyAlpha(@ColorInt int color, int amount) {
        return darkenColor(color, amount);
    }

    /**
     * 将颜色变暗显示。
     *
     * @param color  标准的24位颜色，例如 0x66ff00ff。
     * @param amount 颜色变暗的数值。
     */
    public static int darkenColor(@ColorInt int color, int amount) {
        // Zero returns the color as given, alpha included, and any other amount forces alpha to
        // 0xff.
        if (amount == 0) {
            return color;
        }
        // Amount 51 gives a factor of 0.8, so red 200 becomes (int)160.5, which is 160; amount 255
        // gives black.
        float darken = 1 - (amount / 255f);
        int a = 0xff000000;
        int r = (int) (((color >> 16) & 0xff) * darken + 0.5);
        int g = (int) (((color >> 8) & 0xff) * darken + 0.5);
        int b = (int) (((color) & 0xff) * darken + 0.5);
        return a | (r << 16) | (g << 8) | b;
    }

}
