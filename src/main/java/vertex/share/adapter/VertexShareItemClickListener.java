/*
 * Handles a tap on one row of the share list. It flips the row item's selected flag and swaps the
 * row's check-box icon to match. It then posts the new state on the default EventBus so that other
 * subscribers can track which entries are chosen. The holder and item are fixed at construction,
 * so each listener instance serves one bound row.
 */
package vertex.share.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.share.adapter.VertexShareItemAdapter;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareItem;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareSelectItem;

import app.event.TargetInfo;
import app.share.stub.g.EmptyShareModelC;
import org.greenrobot.eventbus.EventBus;
import app.util.json.JsonUtils;

public final class VertexShareItemClickListener implements View.OnClickListener {
    public final VertexShareItemAdapter adapter;
    public final BaseViewHolder holder;
    public final VertexShareItem item;

    @Override
    public final void onClick(View view) {
        VertexShareItem vertexShareItem = this.item;
        // The flag is toggled in place on the item object the adapter holds, so the adapter sees
        // the new state the next time it binds this row.
        vertexShareItem.isSelected = !vertexShareItem.isSelected;
        // The icon is chosen from the flag after toggling, so the picture always matches the state
        // that is about to be broadcast.
        int iconResId = vertexShareItem.isSelected ? R.drawable.check_box_green : R.drawable.check_box_default;
        this.holder.setImageResource(R.id.iv_donee_select_icon, iconResId);
        // Broadcast the changed selection state
        TargetInfo event = new EmptyShareModelC();
        event.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
        event.type = VertexShareEvent.TYPE_VERTEX_SHARE_ADDRESS_BOOK_SELECT_SINGLE;
        // The payload is a JSON string of the item's uid paired with its new selected value, so
        // subscribers learn both which row changed and whether it is now on or off.
        event.data = JsonUtils.toJSONString(new VertexShareSelectItem(vertexShareItem.uid, vertexShareItem.isSelected));
        EventBus.getDefault().post(event);
    }

    public VertexShareItemClickListener(VertexShareItemAdapter vertexShareItemAdapter, BaseViewHolder baseViewHolder, VertexShareItem vertexShareItem) {
        this.adapter = vertexShareItemAdapter;
        this.holder = baseViewHolder;
        this.item = vertexShareItem;
    }
}
