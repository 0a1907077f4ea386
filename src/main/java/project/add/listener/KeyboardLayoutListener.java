package project.add.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.add.view.ProjectAddActivity;
import com.selvotra.utils.ViewHelper;

import app.util2.ResourceUtils;

// Listener for detecting keyboard visible changes
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProjectAddActivity activity;

    public KeyboardLayoutListener(ProjectAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Check if the Activity is finishing to avoid update UI on destroyed Activity
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        Rect r = new Rect();
        View rootView = activity.getWindow().getDecorView();
        rootView.getWindowVisibleDisplayFrame(r);
        // Keep the add button above the soft keyboard
        int keyboardHeight = (rootView.getHeight() - r.bottom);
        // With the keyboard hidden the difference is 0, so the margin is only this extra
        // dimension.
        keyboardHeight = (int) (keyboardHeight + ResourceUtils.getDimension2(R.dimen.common_size_16));
        ViewHelper.setBottomMargin(activity.addButton, keyboardHeight);
    }
}
