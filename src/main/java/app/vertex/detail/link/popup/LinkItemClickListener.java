/*
 * Turns a tap on a link row into a detail-show event on the default EventBus. The row's live
 * adapter position is written into the item first. The whole item, position included, is then
 * serialized to JSON as the event payload, so the receiver can tell which row was opened.
 */
package app.vertex.detail.link.popup;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.vertex.detail.link.adapter.VertexDetailLinkItemAdapter;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import com.selvotra.mind.module.vertex.detail.link.model.event.VertexDetailLinkEvent;

import app.event.TargetInfo;

import vertex.detail.link.base.VertexDetailLinkBase;

public class LinkItemClickListener implements View.OnClickListener {
    public final VertexDetailLinkItemAdapter adapter;
    public final VertexDetailLinkItem item;
    public final BaseViewHolder holder;

    public LinkItemClickListener(VertexDetailLinkItemAdapter adapter,
                                  VertexDetailLinkItem item,
                                  BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition can return NO_POSITION (-1) while the row is being removed or a
        // layout is pending; that value is sent unchanged.
        item.position = holder.getAdapterPosition();
        TargetInfo data = new VertexDetailLinkBase();
        data.target = VertexDetailLinkEvent.TARGET_VERTEX_DETAIL_LINK_COMMON;
        data.type = VertexDetailLinkEvent.TYPE_VERTEX_DETAIL_LINK_ITEM_DETAIL_SHOW;
        data.data = com.alibaba.fastjson.JSON.toJSONString(item);
        org.greenrobot.eventbus.EventBus.getDefault().post(data);
    }
}
