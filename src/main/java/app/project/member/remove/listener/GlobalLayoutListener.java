/*
 * On every global layout pass, measures how far the soft keyboard reaches into the window. It then
 * lifts the remove screen's search hint and result list above the keyboard by setting their bottom
 * margins.
 */
package app.project.member.remove.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.selvotra.mind.module.project.member.remove.action.view.ProjectMemberRemoveActionFragment;
import com.selvotra.utils.ViewHelper;

public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ProjectMemberRemoveActionFragment fragment;

    public GlobalLayoutListener(ProjectMemberRemoveActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        Activity activity = fragment.getActivity();
        // Passes are ignored once the fragment has no activity or the activity is finishing or
        // destroyed.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            Rect rect = new Rect();
            Window window = activity.getWindow();
            View rootView = window.getDecorView();
            rootView.getWindowVisibleDisplayFrame(rect);
            int screenHeight = rootView.getHeight();
            // The visible frame ends where the keyboard begins. A root height of 2000 with a frame
            // bottom of 1200 gives a margin of 800. When the frame reaches the root's bottom the
            // result is 0 and the margins drop back.
            int keyboardHeight = screenHeight - rect.bottom;

            ViewHelper.setBottomMargin(fragment.searchDescView, keyboardHeight);
            ViewHelper.setBottomMargin(fragment.searchResultListView, keyboardHeight);
        }
    }
}
