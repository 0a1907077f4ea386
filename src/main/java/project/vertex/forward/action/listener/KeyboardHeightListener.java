/*
 * On each global layout pass, estimates the soft keyboard's height from the window's visible
 * frame. It then raises the search description and the result list by that amount as a bottom
 * margin.
 */
package project.vertex.forward.action.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.selvotra.mind.module.project.vertex.forward.action.view.ProjectVertexForwardActionFragment;
import com.selvotra.utils.ViewHelper;

/**
 * 键盘高度改变监听
 */
public class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProjectVertexForwardActionFragment fragment;

    public KeyboardHeightListener(ProjectVertexForwardActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        Activity activity = fragment.getActivity();
        // Skips the measurement when the activity is gone, finishing or destroyed, since its
        // window can no longer be measured reliably.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            Rect r = new Rect();
            View decorView = activity.getWindow().getDecorView();
            decorView.getWindowVisibleDisplayFrame(r);
            // The keyboard height is the part of the decor view below the visible frame. For
            // example, a 2000 px decor view with a visible bottom of 1200 gives 800.
            int keyboardHeight = decorView.getHeight() - r.bottom;

            ViewHelper.setBottomMargin(fragment.searchDescView, keyboardHeight);
            ViewHelper.setBottomMargin(fragment.searchResultList, keyboardHeight);
        }
    }

}
