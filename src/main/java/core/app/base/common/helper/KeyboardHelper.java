package core.app.base.common.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps the content of a screen with a transparent status bar above the soft keyboard, where the
 * resize input mode alone has no effect: on every layout pass the content view takes the height of
 * the visible window frame. Nothing happens while enabled is false; a new helper starts enabled.
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public boolean enabled = true;
    public final View contentView;
    public int usableHeight;

    public KeyboardHelper(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (!enabled) {
            return;
        }
        Rect frame = new Rect();
        contentView.getWindowVisibleDisplayFrame(frame);
        int height = frame.bottom;
        if (height > 0 && height != usableHeight) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            params.height = height;
            contentView.setLayoutParams(params);
            usableHeight = height;
        }
    }
}
