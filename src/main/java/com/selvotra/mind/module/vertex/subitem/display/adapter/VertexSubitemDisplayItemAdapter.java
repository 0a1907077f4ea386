/*
 * Binds VertexSubitemDisplayItem rows to the item_vertex_subitem_display layout, showing each
 * item's name and a switch for its selection. Only view type 4 is registered and bound; any other
 * type is left unbound. Row and switch clicks go to ItemClickListener and ItemClickDelegate, which
 * receive this adapter, the holder and the item. toggleSelection flips an item's flag, updates its
 * switch and posts a TYPE_VERTEX_SELECT_SINGLE event on the default EventBus, which the display
 * activity's onEvent uses to update its tracker and Complete button.
 */
package com.selvotra.mind.module.vertex.subitem.display.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.batch.operation.utils.OnRecyclerItemClickListener;
import com.selvotra.mind.module.vertex.batch.operation.model.entity.VertexSelectItem;
import com.selvotra.mind.module.vertex.subitem.display.model.entity.VertexSubitemDisplayItem;
import com.selvotra.utils.LogUtils;

import app.event.TargetInfo;
import com.selvotra.common.mvx.component.event.model.EmptyShareModel;
import org.greenrobot.eventbus.EventBus;
import vertex.subitem.adapter.click.ItemClickDelegate;
import vertex.subitem.adapter.click.ItemClickListener;

import java.util.List;

public class VertexSubitemDisplayItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    public VertexSubitemDisplayItemAdapter(List data) {
        super(data);
        initItemTypes();
    }

    @Override
    public void registerItemTypes() {
        // Type 4 must match VertexSubitemDisplayItem.getItemType(), which returns 4; with any
        // other value those rows would not get this layout.
        addItemType(4, R.layout.item_vertex_subitem_display);
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        // The cast to T is unchecked; the real check is the VertexSubitemDisplayItem cast below,
        // which throws ClassCastException for a type-4 row of another class.
        T itemEntity = (T) item;
        switch (helper.getItemViewType()) {
            case 4:
                VertexSubitemDisplayItem vertexSubitemDisplayItem = (VertexSubitemDisplayItem) itemEntity;
                LogUtils.e("VertexSubitemDisplayItemAdapter", "convert: vertexSubitemDisplayItem=" + vertexSubitemDisplayItem);
                helper.setText(R.id.item_vertex_subitem_display_name, vertexSubitemDisplayItem.name);
                // The switch is set from the item's flag on every bind, so a recycled holder shows
                // the state stored on the item rather than on the old view.
                helper.setChecked(R.id.item_vertex_subitem_display_switch, vertexSubitemDisplayItem.isSelected);
                // Listeners are replaced on each bind so a recycled holder always refers to the
                // item it currently shows.
                helper.itemView.setOnClickListener(new ItemClickListener(this, helper, vertexSubitemDisplayItem));
                helper.getView(R.id.item_vertex_subitem_display_switch).setOnClickListener(new ItemClickDelegate(this, helper, vertexSubitemDisplayItem));
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        baseViewHolder.getView(R.id.item_vertex_subitem_display_name);
        baseViewHolder.getView(R.id.item_vertex_subitem_display_switch);
        return baseViewHolder;
    }

    /**
     * The model flag is flipped first, then the switch, then the event is posted; the activity
     * reads the id and new state from the JSON payload, not from this item.
     */
    public final void toggleSelection(BaseViewHolder baseViewHolder, VertexSubitemDisplayItem item) {
        boolean newState = !item.isSelected;
        item.isSelected = newState;
        baseViewHolder.setChecked(R.id.item_vertex_subitem_display_switch, newState);
        TargetInfo targetInfo = new EmptyShareModel();
        targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
        targetInfo.type = VertexEvent.TYPE_VERTEX_SELECT_SINGLE;
        // The payload is VertexSelectItem(id, newState) serialized with fastjson;
        // handleVertexSelectSingle parses it back with JSON.parseObject.
        targetInfo.data = JSON.toJSONString(new VertexSelectItem(item.id, newState));
        EventBus.getDefault().post(targetInfo);
    }
}
