/*
 * Runs on each global layout of the activity window. It measures how far the visible frame stops
 * above the decor view's bottom, takes that gap as the keyboard height, and sets the save button's
 * bottom margin from it. Layout passes that arrive after the activity starts finishing or is
 * destroyed are skipped.
 */
package app.project.name.listener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.name.view.ProjectNameActivity;
import com.selvotra.utils.ViewHelper;

import app.util2.ResourceUtils;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProjectNameActivity activity;

    public KeyboardLayoutListener(ProjectNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Rect r = new Rect();
            View rootView = activity.getWindow().getDecorView();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleBottom = r.bottom;
            // Keeps the save button above the soft keyboard
            float keyboardHeight = rootView.getHeight() - visibleBottom;
            // For example, a root height of 2000 and a visible bottom of 1200 give 800; with the
            // dimension at 48 the margin becomes 848, truncated to int, and with no keyboard the
            // margin is the dimension alone.
            float buttonToBottomDistance = keyboardHeight + ResourceUtils.getDimension(R.dimen.common_size_16);
            ViewHelper.setBottomMargin(activity.saveButton, (int) buttonToBottomDistance);
        }
    }
}
