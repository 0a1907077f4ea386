package app.mind.vertex.detail.listener;

import android.view.View;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;
import app.menu.bottom.callback.BottomMenu;

/**
 * Opens the bottom menu for the shown vertex from the toolbar more icon.
 */
public class BottomMenuClickListener implements View.OnClickListener {
    public final VertexDetailActivity activity;

    public BottomMenuClickListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BottomMenu menu = activity.addMenu;
        menu.vertex = activity.vertexWrapperEntityForChildrenDesc;
        menu.updateAndShow(activity.vertexWrapperEntityForChildrenDesc.name, null);
    }
}
