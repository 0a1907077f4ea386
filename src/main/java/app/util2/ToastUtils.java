/*
 * Shows custom-view toasts on the main thread and keeps the styling and current toast that
 * ToastShowTask reads and writes. showCustomShort posts a ToastShowTask to the main-looper
 * handler; the task reads the gravity, offset and background fields and stores the toast it builds
 * in currentToast. Two kinds sit behind ToastApi: SystemToast calls Toast.show and, on API 25,
 * wraps the toast's internal handler, while WindowToast adds the view to a window itself and
 * removes it after a fixed delay.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.selvotra.utils.AwesomeUtils;

import java.lang.reflect.Field;

public final class ToastUtils {

  /**
   * Set by ToastShowTask to the toast it last built; the next task cancels it before building
   * another.
   */
  public static ToastApi currentToast;
  /**
   * Bound to the main looper, so posted tasks and WindowToast's delayed cancel run on the main
   * thread.
   */
  public static final Handler handler = new Handler(Looper.getMainLooper());

  // -1 means not set
  public static int gravity = -1;
  public static int xOffset = -1;
  public static int yOffset = -1;
  // -16777217 (0xFEFFFFFF) means no background color set
  public static int backgroundColor = -16777217;
  /**
   * -1 means no background resource; when set it takes precedence over backgroundColor.
   */
  public static int backgroundRes = -1;

  /**
   * Applies to every later toast; -1 keeps the toast's own value.
   */
  public static void setGravity(final int gravity, final int xOffset, final int yOffset) {
    // Not coordinated with the handler: a toast already posted but not yet run reads whatever
    // values are set when it runs.
    ToastUtils.gravity = gravity;
    ToastUtils.xOffset = xOffset;
    ToastUtils.yOffset = yOffset;
  }

  public static void showCustomShort(final View view) {
    // Returns at once; the toast is built and shown later on the main thread, even when called
    // from it.
    handler.post(new ToastShowTask(view, Toast.LENGTH_SHORT));
  }

  public interface ToastApi {
    void show();

    void cancel();
  }

  public abstract static class BaseToast implements ToastApi {
    /**
     * Not final, because WindowToast clears it on cancel.
     */
    public Toast toast;

    public BaseToast(Toast toast) {
      this.toast = toast;
    }
  }

  public static class SystemToast extends BaseToast {
    public static Field sField_TN;
    public static Field sField_TN_Handler;

    @SuppressWarnings("JavaReflectionMemberAccess")
    public SystemToast(Toast toast) {
      super(toast);
      // hook handler
      if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
        // Only on API 25, the Toast's internal mTN handler is swapped by reflection for a
        // HandlerProxy wrapping the original; any reflective failure leaves the toast as it was.
        try {
          Field tnField = Toast.class.getDeclaredField("mTN");
          sField_TN = tnField;
          tnField.setAccessible(true);
          // The TN object belongs to this Toast, so the proxy is installed on each new
          // SystemToast; the static fields only keep the Field objects last looked up.
          Object tn = tnField.get(toast);
          Field mHandlerField = tnField.getType().getDeclaredField("mHandler");
          sField_TN_Handler = mHandlerField;
          mHandlerField.setAccessible(true);
          mHandlerField.set(tn, new HandlerProxy((Handler) mHandlerField.get(tn)));
        } catch (Exception ignored) {
          /*
           * 兼容rom修改toast状况
           * compatible with the toast whose types are custom
           */
        }
      }
    }

    @Override
    public void cancel() {
      this.toast.cancel();
    }

    @Override
    public void show() {
      this.toast.show();
    }

    /**
     * swallows exceptions thrown while the toast handles a message
     */
    public static class HandlerProxy extends Handler {

      /**
       * The original handler, which still does the work; the proxy only adds the catch.
       */
      public Handler target;

      public HandlerProxy(Handler target) {
        this.target = target;
      }

      @Override
      public void dispatchMessage(@NonNull Message msg) {
        try {
          // Exceptions from the wrapped handler are caught and discarded here, so they do not
          // reach the looper.
          target.dispatchMessage(msg);
        } catch (Exception e) {
          e.toString();
        }
      }

      @Override
      public void handleMessage(@NonNull Message msg) {
        try {
          target.handleMessage(msg);
        } catch (Exception e) {
          e.toString();
        }
      }
    }
  }

  public static class WindowToast extends BaseToast {
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public View toastView;

    public WindowToast(Toast toast) {
      super(toast);
      this.layoutParams = new WindowManager.LayoutParams();
    }

    @Override
    public void show() {
      // With no view there is nothing to add, and no timed cancel is scheduled.
      this.toastView = toast.getView();
      if (toastView == null) {
        return;
      }
      Context context = toast.getView().getContext();


      // some important parameter from source
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
        // Below API 25 the view context's WindowManager and the TYPE_TOAST type are used, with the
        // toast's y offset as is.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        this.layoutParams.y = toast.getYOffset();
      } else {
        // If the top context is not an Activity, windowManager stays null, so addView throws, the
        // catch swallows it and nothing appears.
        Context topActivityOrAppContext = AwesomeUtils.getTopActivityOrApp();
        if (topActivityOrAppContext instanceof Activity) {
          windowManager = ((Activity) topActivityOrAppContext).getWindowManager();
        }
        this.layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
        int navigationBarHeight = 0;
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id != 0) {
          navigationBarHeight = res.getDimensionPixelSize(id);
        }
        // The navigation bar height is added, so a y offset of 64 with a 48 px bar gives 112.
        this.layoutParams.y = toast.getYOffset() + navigationBarHeight;
      }
      Configuration config = context.getResources().getConfiguration();
      // Resolves relative START and END gravity into LEFT and RIGHT for the current layout
      // direction.
      int gravity = Gravity.getAbsoluteGravity(toast.getGravity(), config.getLayoutDirection());
      this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      this.layoutParams.format = PixelFormat.TRANSLUCENT;
      this.layoutParams.windowAnimations = android.R.style.Animation_Toast;
      this.layoutParams.setTitle("ToastWithoutNotification");
      this.layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
          | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
      this.layoutParams.gravity = gravity;
      // A fill gravity on either axis gets weight 1 so the window stretches along that axis.
      if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK)
          == Gravity.FILL_HORIZONTAL) {
        this.layoutParams.horizontalWeight = 1.0f;
      }
      if ((gravity & Gravity.VERTICAL_GRAVITY_MASK)
          == Gravity.FILL_VERTICAL) {
        this.layoutParams.verticalWeight = 1.0f;
      }
      this.layoutParams.x = toast.getXOffset();
      this.layoutParams.packageName = AwesomeUtils.getApp().getPackageName();
      try {
        // A failed add is ignored, and the delayed cancel below is still scheduled.
        windowManager.addView(toastView, this.layoutParams);
      } catch (Exception ignored) {
      }

      // LENGTH_SHORT stays 2000 ms and any other duration 3500 ms.
      handler.postDelayed(new Runnable() {
        public void run() {
          cancel();
        }
      }, toast.getDuration() == Toast.LENGTH_SHORT ? 2000 : 3500);
    }

    /**
     * can not use {@link Toast#cancel()}, the view is removed from the window directly
     */
    @Override
    public void cancel() {
      try {
        if (windowManager != null) {
          windowManager.removeView(toastView);
        }
      } catch (Exception ignored) {
      }
      // With windowManager cleared, a second cancel removes nothing.
      this.toastView = null;
      this.windowManager = null;
      this.toast = null;
    }
  }
}
