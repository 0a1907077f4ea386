/*
 * Global-layout callback that estimates the soft keyboard's height and lifts the search views
 * above it by setting their bottom margins. It runs again on every layout pass of the tree it is
 * registered on, so the margins follow the keyboard as it opens and closes.
 */
package project.member.add.action.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;
import com.selvotra.utils.ViewHelper;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProjectMemberAddActionFragment fragment;
    public KeyboardLayoutListener(ProjectMemberAddActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        Activity activity = this.fragment.getActivity();
        // Skips the work once the fragment is detached or its activity is finishing or destroyed,
        // because the window and views are read below.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Rect rect = new Rect();
        View decorView = activity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        // The keyboard covers the decor view below the visible frame; e.g. a 2000 px decor view
        // with rect.bottom at 1200 gives 800, and a frame reaching the decor view's bottom gives
        // 0.
        int keyboardHeight = decorView.getHeight() - rect.bottom;
        ViewHelper.setBottomMargin(this.fragment.searchSelectedDescView, keyboardHeight);
        ViewHelper.setBottomMargin(this.fragment.searchListView, keyboardHeight);
    }
}
