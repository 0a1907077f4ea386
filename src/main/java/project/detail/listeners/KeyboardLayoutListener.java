/*
 * Runs on each global layout pass of the activity's view tree. It returns at once if the activity
 * is finishing or destroyed. Otherwise it fills a Rect with the window's visible display frame and
 * reads the decor view height.
 */
package project.detail.listeners;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import java.util.Objects;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProjectDetailActivity activity;

    public KeyboardLayoutListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        // This early return keeps the code from touching the window of an activity that is
        // finishing or already destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Rect rect = new Rect();
        View decorView = activity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        decorView.getHeight();
    }
}
