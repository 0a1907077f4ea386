package app.vertex.detail.link.popup;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.vertex.detail.link.adapter.VertexDetailLinkItemAdapter;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;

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
        // The position is read at click time, not bind time, because the row may have moved since
        // binding. It is -1 (NO_POSITION) while a layout change is pending.
        item.position = holder.getAdapterPosition();
        TargetInfo data = new VertexDetailLinkBase();
        data.target = 94464;
        data.type = 94305;
        data.data = com.alibaba.fastjson.JSON.toJSONString(item);
        org.greenrobot.eventbus.EventBus.getDefault().post(data);
    }
}
