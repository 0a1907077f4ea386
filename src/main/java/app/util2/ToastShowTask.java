/*
 * Builds and shows a toast for a custom view using the styling state shared in ToastUtils. It
 * cancels whatever ToastUtils.currentToast holds, picks a SystemToast when notifications are
 * enabled and a WindowToast otherwise, and stores the new one back into currentToast so the next
 * task can cancel it. Duration, gravity and background are applied to the wrapped Toast before
 * show is called.
 */
package app.util2;

import android.app.Application;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.selvotra.utils.AwesomeUtils;

/**
 * This builds a Toast, so it must run on a thread with a Looper, typically posted to
 * ToastUtils.handler.
 */
public class ToastShowTask implements Runnable {
  public final View view;
  public final int duration;

  public ToastShowTask(View view, int duration) {
    this.view = view;
    this.duration = duration;
  }

  @Override
  public void run() {
    // cancel previous
    if (ToastUtils.currentToast != null) {
      ToastUtils.currentToast.cancel();
    }

    Application app = AwesomeUtils.getApp();
    // The choice decides how show and cancel work: SystemToast defers to Toast, while WindowToast
    // adds and removes the view through a WindowManager.
    ToastUtils.BaseToast currentToast = NotificationManagerCompat.from(app).areNotificationsEnabled()
      ? new ToastUtils.SystemToast(new Toast(app))
      : new ToastUtils.WindowToast(new Toast(app));
    ToastUtils.currentToast = currentToast;

    currentToast.toast.setView(view);
    ((ToastUtils.BaseToast) ToastUtils.currentToast).toast.setDuration(duration);
    // Gravity is applied when any of the three values differs from -1, and the rest are passed as
    // they are, so setGravity(Gravity.BOTTOM, -1, -1) sends offsets of -1.
    if (ToastUtils.gravity != -1
      || ToastUtils.xOffset != -1
      || ToastUtils.yOffset != -1) {
      ((ToastUtils.BaseToast) ToastUtils.currentToast).toast
        .setGravity(ToastUtils.gravity, ToastUtils.xOffset, ToastUtils.yOffset);
    }
    // A background resource wins over a colour; a colour tints the existing background with
    // SRC_IN, keeping its shape, or becomes a plain ColorDrawable when there is none.
    if (ToastUtils.backgroundRes != -1) {
      ((ToastUtils.BaseToast) ToastUtils.currentToast).toast.getView().setBackgroundResource(ToastUtils.backgroundRes);
    } else if (ToastUtils.backgroundColor != -16777217) {
      View toastView = ((ToastUtils.BaseToast) ToastUtils.currentToast).toast.getView();
      Drawable background = toastView.getBackground();
      if (background != null) {
        background.setColorFilter(new PorterDuffColorFilter(ToastUtils.backgroundColor, PorterDuff.Mode.SRC_IN));
      } else {
        toastView.setBackground(new ColorDrawable(ToastUtils.backgroundColor));
      }
    }
    ToastUtils.currentToast.show();
  }
}
