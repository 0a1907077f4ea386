/*
 * Forwards a click on a list row to the adapter's toggleSelection, passing along the view holder
 * and the item that were fixed when the listener was built, so the adapter decides how the
 * selection changes.
 */
package vertex.subitem.adapter.click;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.vertex.subitem.display.adapter.VertexSubitemDisplayItemAdapter;
import com.selvotra.mind.module.vertex.subitem.display.model.entity.VertexSubitemDisplayItem;

public class ItemClickDelegate implements View.OnClickListener {
    public final VertexSubitemDisplayItemAdapter adapter;
    public final BaseViewHolder holder;
    public final VertexSubitemDisplayItem item;

    /**
     * Holder and item are captured once; if a holder is rebound to another item without a new
     * listener, clicks still toggle the captured item.
     */
    public ItemClickDelegate(VertexSubitemDisplayItemAdapter adapter, BaseViewHolder holder, VertexSubitemDisplayItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSelection(holder, item);
    }
}
