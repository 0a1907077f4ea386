/*
 * Hands a freshly loaded vertex list to the display activity, which replaces its follow items with
 * it; the reload flag is stored but onVerticesLoaded never reads it.
 */
package app.vertex.follow.display.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

import app.vertex.list2.VertexListUtils;

import java.util.List;

public class ActivityRefreshCallback implements VertexListUtils.VertexListCallback {
    public final PelbeTixDisplayActivity activity;
    public final boolean reload;

    public ActivityRefreshCallback(PelbeTixDisplayActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void onVerticesLoaded(List<VertexWrapperEntity> list) {
        PelbeTixDisplayActivity tmp = this.activity;
        // The list is passed on exactly as received, with no null or empty check here.
        tmp.setFollowItems(list);
    }
}
