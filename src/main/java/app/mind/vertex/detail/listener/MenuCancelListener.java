package app.mind.vertex.detail.listener;

import app.menu.bottom.callback.BottomMenu;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * The cancel button of the bottom menu closes it.
 */
public class MenuCancelListener implements BottomMenu.CancelListener {
    public final VertexDetailActivity activity;

    public MenuCancelListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCanceled() {
        activity.addMenu.dismissDialog();
    }
}
