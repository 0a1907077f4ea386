/*
 * Toggles one row's selection and announces the change. Each click flips the item's flag, swaps
 * the row's icon to match, then posts an EmptyShareModel on the default EventBus. The event is
 * aimed at the common vertex target with the single-select type, and its data is a JSON string of
 * a VertexSelectItem holding the item id and new state.
 */
package app.batch.click;

import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.vertex.batch.operation.adapter.VertexBatchOperationItemAdapter;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import app.event.TargetInfo;
import com.selvotra.common.mvx.component.event.model.EmptyShareModel;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.batch.operation.model.entity.VertexBatchOperationItem;
import com.selvotra.mind.module.vertex.batch.operation.model.entity.VertexSelectItem;

import org.greenrobot.eventbus.EventBus;

public class VertexSelectClickListener implements View.OnClickListener {
    public final VertexBatchOperationItemAdapter adapter;
    public final BaseViewHolder holder;
    public final VertexBatchOperationItem item;

    public VertexSelectClickListener(VertexBatchOperationItemAdapter vertexBatchOperationItemAdapter, BaseViewHolder baseViewHolder, VertexBatchOperationItem vertexBatchOperationItem) {
        this.adapter = vertexBatchOperationItemAdapter;
        this.holder = baseViewHolder;
        this.item = vertexBatchOperationItem;
    }

    @Override
    public void onClick(View view) {
        BaseViewHolder baseViewHolder = this.holder;
        VertexBatchOperationItem vertexBatchOperationItem = this.item;
        // The flag lives on the item model, not the view, so the holder only shows what the item
        // records.
        vertexBatchOperationItem.isSelected = !vertexBatchOperationItem.isSelected;
        // The icon is chosen from the new value: true gives select_green, false gives
        // unselect_gray.
        baseViewHolder.setImageResource(R.id.item_vertex_batch_operation_select_icon, vertexBatchOperationItem.isSelected ? R.drawable.select_green : R.drawable.unselect_gray);
        TargetInfo shareModel = new EmptyShareModel();
        shareModel.target = VertexEvent.TARGET_VERTEX_COMMON;
        shareModel.type = VertexEvent.TYPE_VERTEX_SELECT_SINGLE;
        // The event is built after the flip, so it carries the state now shown. Example: an
        // unselected item clicked once posts its id with true.
        shareModel.data = JSON.toJSONString(new VertexSelectItem(vertexBatchOperationItem.id, vertexBatchOperationItem.isSelected));
        EventBus.getDefault().post(shareModel);
    }
}
