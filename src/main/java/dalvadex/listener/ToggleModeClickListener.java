/*
 * Click handler that, when the keyboard is up, first raises pendingCollapse and then toggles the
 * keyboard rather than collapsing right away. Otherwise it calls collapsePanelIfExpanded with
 * null.
 */
package dalvadex.listener;

import android.view.View;

import com.selvotra.mind.module.edge.move.view.DalvaDexActivity;

import app.util2.KeyboardUtils;

/**
 * 键盘可见时先标记并切换键盘，否则直接调用 collapsePanelIfExpanded
 */
public class ToggleModeClickListener implements View.OnClickListener {

    public final DalvaDexActivity activity;

    public ToggleModeClickListener(DalvaDexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.keyboardVisible) {
            activity.pendingCollapse = true;
            KeyboardUtils.toggleKeyboard(activity);
        } else {
            activity.collapsePanelIfExpanded(null);
        }
    }
}
