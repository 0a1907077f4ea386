/*
 * On each global layout pass, measures how much of the window is covered from below and lifts the
 * logoff screen's confirm button clear of it by setting the button's bottom margin.
 */
package user.logoff.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.selvotra.user.module.R;
import com.selvotra.user.module.logoff.view.LogoffActivity;
import com.selvotra.utils.ViewHelper;

import app.util2.ResourceUtils;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public final LogoffActivity activity;

        public KeyboardLayoutListener(LogoffActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGlobalLayout() {
            Activity activity = this.activity;
            // Layout passes can still arrive while the activity is finishing or destroyed;
            // returning here avoids reading its window at that point.
            if (activity == null || activity.isFinishing() || activity.isDestroyed())
                return;
            final Rect rect = new Rect();
            final Window window = activity.getWindow();
            View decorView = window.getDecorView();
            decorView.getWindowVisibleDisplayFrame(rect);
            // Height covered by the soft keyboard
            int keyboardHeight = decorView.getHeight() - rect.bottom;
            float dimension = ResourceUtils.getDimension(R.dimen.common_size_14);
            // The margin is the covered height plus a fixed gap from common_size_14, truncated to
            // int. For example, a 900 px covered height and a 42.5 px gap give 942. When nothing
            // covers the window the difference is 0, and only the gap remains.
            int bottomMargin = (int) (keyboardHeight + dimension);
            ViewHelper.setBottomMargin(this.activity.confirmButton, bottomMargin);
        }
    }
