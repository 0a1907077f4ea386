/*
 * On click, wraps the adapter's current label and the tapped entity in a
 * KeywordSearchResultWrapperEntity. It serialises that wrapper to JSON with fastjson and posts it
 * on the default EventBus inside an EmptyShareModel targeted at the common vertex channel with the
 * edge-disbanded type.
 */
package app.keyword.click;

import android.view.View;

import com.alibaba.fastjson.JSON;
import app.event.TargetInfo;
import com.selvotra.common.mvx.component.event.model.EmptyShareModel;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.vertex.adapter.KeywordSearchResultItemAdapter;
import com.selvotra.mind.module.vertex.model.entity.KeywordSearchResultWrapperEntity;

import org.greenrobot.eventbus.EventBus;

public final class KeywordSearchClickListener implements View.OnClickListener {

    public final KeywordSearchResultItemAdapter adapter;
    public final PureVertexEntity entity;

    @Override
    public final void onClick(View view) {
        KeywordSearchResultItemAdapter adapter = this.adapter;
        PureVertexEntity entity = this.entity;
        TargetInfo shareModel = new EmptyShareModel();
        shareModel.target = VertexEvent.TARGET_VERTEX_COMMON;
        shareModel.type = VertexEvent.TYPE_VERTEX_EDGE_DISBANDED;
        // adapter.label is read at click time, so the label in use when tapped is sent, not the
        // one present when this listener was built.
        shareModel.data = JSON.toJSONString(new KeywordSearchResultWrapperEntity(adapter.label, entity));
        EventBus.getDefault().post(shareModel);
    }

    public KeywordSearchClickListener(KeywordSearchResultItemAdapter adapter, PureVertexEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }
}
