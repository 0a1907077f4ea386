/*
 * Turns every click on the bound view into a "go to add" link event and posts it on the default
 * EventBus, so subscribers to the common link target act on it without this listener knowing who
 * they are.
 */
package app.mind.vertex.detail.listener;

import android.view.View;

import vertex.detail.link.base.VertexDetailLinkBase;

import com.selvotra.mind.module.vertex.detail.link.model.event.VertexDetailLinkEvent;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

public class ActivityEventClickListener implements View.OnClickListener {
    public final VertexDetailActivity activity;

    public ActivityEventClickListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A fresh entity is built for each click, so each post carries its own target and type.
        VertexDetailLinkBase entity = new VertexDetailLinkBase();
        entity.target = VertexDetailLinkEvent.TARGET_VERTEX_DETAIL_LINK_COMMON;
        entity.type = VertexDetailLinkEvent.TYPE_VERTEX_DETAIL_LINK_GO_TO_ADD;
        org.greenrobot.eventbus.EventBus.getDefault().post(entity);
    }
}
