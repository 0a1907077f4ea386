package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.selvotra.utils.AwesomeUtils;

public class KeyboardUtils {
  /**
   * 上次测得的导航栏高度
   */
  public static int navBarHeight;

  /**
   * show the soft keyboard
   *
   * @param view The view.
   */
  public static void showKeyboard(View view) {
    InputMethodManager imm =
        (InputMethodManager) AwesomeUtils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);

    view.setFocusable(true);
    view.setFocusableInTouchMode(true);
    view.requestFocus();
    // The view is made focusable and focused first, since showSoftInput acts on the focused view.
    // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
  }

  /**
   * start listener to keyboard visibility change. <br/>
   *
   * @param activity The activity.
   * @param listener The listener to keyboard visibility change.
   */
  public static void addKeyboardListener(final Activity activity, OnKeyboardListener listener) {
    final View decorView = activity.getWindow().getDecorView();

    // This fires on every layout pass of the decor view, so the same visibility may be reported
    // repeatedly.
    decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
          return;
        }
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // The 200 is raw pixels, not dp. For example, a root of 2400 with rect.bottom 1500 leaves
        // 900, which counts as visible, while rect.bottom 2300 leaves 100, which counts as hidden.
        if (decorView.getRootView().getHeight() - rect.bottom < 200) {
          if (listener != null) {
            listener.onVisibilityChanged(false);
          }
        } else {
          if (listener != null) {
            listener.onVisibilityChanged(true);
          }
        }
      }
    });
  }

  /**
   * Toggles the soft keyboard when the visible frame is shorter than the decor view
   * by more than the navigation bar; a smaller difference is stored as the navigation bar height.
   *
   * @param activity The activity.
   */
  @SuppressLint("NewApi")
  public static void toggleKeyboard(Activity activity) {

    final View decorView = activity.getWindow().getDecorView();
    int navBarHeight = 0;

    if (decorView != null) {
      int contentDiff = 0;
      Rect rect = new Rect();
      decorView.getWindowVisibleDisplayFrame(rect);
      int heightSize = decorView.getBottom();
      int bottomRectTop = rect.bottom;
      // This is the height of the decor view below the visible frame: the keyboard plus any
      // navigation bar.
      contentDiff = Math.abs(heightSize - bottomRectTop);
      Resources resource = Resources.getSystem();
      String navBarName = "navigation_bar_height";
      int resId = resource.getIdentifier(navBarName, "dimen", "android");
      int standardNavBarHeight = resId != 0 ? resource.getDimensionPixelSize(resId) : 0;
      // For example, with a system bar height of 126, a gap of 126 is stored and nothing toggles.
      // A later gap of 900 gives 900 - 126 = 774, which toggles. The local navBarHeight shadows
      // the static field.
      if (contentDiff > standardNavBarHeight) {
        navBarHeight = contentDiff - KeyboardUtils.navBarHeight;
      } else {
        KeyboardUtils.navBarHeight = contentDiff;
      }
    }

    if (navBarHeight > 0) {
      InputMethodManager inputMethodManagerServiceObj = (InputMethodManager) AwesomeUtils.getApp()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      // toggleSoftInput hides the keyboard if it is shown and shows it otherwise.
      inputMethodManagerServiceObj.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
  }

  /**
   * hide the soft keyboard
   *
   * @param view The view.
   */
  public static void hideKeyboard(View view) {
    InputMethodManager imm =
        (InputMethodManager) AwesomeUtils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
    // This uses the view's window token, so the view must be attached to the window that owns the
    // keyboard.
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  public static void showSoftInput(View view) {
    showKeyboard(view);
  }

  public static void hideSoftInput(View view) {
    hideKeyboard(view);
  }

  /**
   * Takes the focus off the view and hides the soft keyboard shown for it.
   */
  public static void closeKeyboard(View view) {
    view.clearFocus();
    hideKeyboard(view);
  }

  /**
   * Hides the soft keyboard if it is shown for the view, else shows it.
   */
  public static void toggleKeyboard(View view) {
    InputMethodManager imm =
        (InputMethodManager) AwesomeUtils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
    Rect rect = new Rect();
    view.getWindowVisibleDisplayFrame(rect);
    if (imm.isActive(view) && view.getRootView().getHeight() - rect.bottom >= 200) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    } else {
      showKeyboard(view);
    }
  }

  public static void toggleSoftInput() {
    InputMethodManager imm =
        (InputMethodManager) AwesomeUtils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
  }

  /**
   * Toggles the keyboard away only while it takes up the bottom of the activity's window (the
   * same 200 px test as addKeyboardListener).
   */
  public static void hideSoftInputUsingToggle(Activity activity) {
    final View decorView = activity.getWindow().getDecorView();
    Rect rect = new Rect();
    decorView.getWindowVisibleDisplayFrame(rect);
    if (decorView.getRootView().getHeight() - rect.bottom >= 200) {
      toggleSoftInput();
    }
  }

  public static void registerKeyboardListener(final Activity activity, OnKeyboardListener listener) {
    addKeyboardListener(activity, listener);
  }

  public static void addKeyboardStateChangeListener(final Activity activity,
                                                    final onKeyboardStateChangeListener listener) {
    addKeyboardListener(activity, new OnKeyboardListener() {
      @Override
      public void onVisibilityChanged(boolean isVisible) {
        listener.onKeyboardStateChange(isVisible);
      }
    });
  }

  public interface onKeyboardStateChangeListener {
    void onKeyboardStateChange(boolean show);
  }

  /**
   * the listener of keyboard's status
   */
  public interface OnKeyboardListener {
    /**
     * when any status of keyboard changed, this method will be called.
     *
     * @param isVisible {@code true}: the keyboard is visible<br>{@code false}: the keyboard is
     *                  invisible
     */
    void onVisibilityChanged(boolean isVisible);
  }
}
