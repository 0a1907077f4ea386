/*
 * Applied to each child id of an updated vertex. When the id equals the held vertex's id, the
 * wrapper for that id is looked up in the activity's org and passed with the held vertex to
 * copyWrapperFields with flags false, true, false. Other ids are ignored.
 */
package app.mind.vertex.detail.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

import app.vertex.cache.VertexHelper;

public final class VertexChildUpdateConsumer implements com.annimon.stream.function.Consumer {
    public final VertexDetailActivity activity;
    public final VertexWrapperEntity vertex;

    public VertexChildUpdateConsumer(VertexDetailActivity activity, VertexWrapperEntity vertex) {
        this.activity = activity;
        this.vertex = vertex;
    }

    @Override
    public final void accept(Object object) {
        VertexDetailActivity activity = this.activity;
        VertexWrapperEntity vertex = this.vertex;
        // Each accepted object must be a String id; a null id throws NullPointerException at
        // equals.
        String childId = (String) object;
        if (childId.equals(vertex.id)) { // 找到最近更新的真实数据
            VertexWrapperEntity wrapper = VertexHelper.lookupWrapperById(activity.org, childId);
            // An id with no wrapper in the org cache is skipped without error.
            if (wrapper != null) {
                VertexHelper.copyWrapperFields(wrapper, vertex, false, true, false);
            }
        }
    }
}
