/*
 * Layout listener that sets the fragment's keyboard bar bottom margin to the height the soft
 * keyboard covers, measured on each global layout pass. It does nothing when the activity is gone,
 * finishing or destroyed.
 */
package vertex.detail.remark.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.selvotra.mind.module.vertex.detail.remark.view.VertexDetailRemarkFragment;
import com.selvotra.utils.ViewHelper;

public class RemarkKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final VertexDetailRemarkFragment fragment;

    public RemarkKeyboardLayoutListener(VertexDetailRemarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        final Activity activity = fragment.getActivity();
        if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
            Rect rect = new Rect();
            View decor = activity.getWindow().getDecorView();
            decor.getWindowVisibleDisplayFrame(rect);
            // Covered height is the decor height minus the visible frame's bottom, for example
            // 2400 - 1500 = 900 px of bottom margin.
            int keyboardHeight = decor.getHeight() - rect.bottom;
            ViewHelper.setBottomMargin(fragment.keyboardBar, keyboardHeight);
        }
    }
}
