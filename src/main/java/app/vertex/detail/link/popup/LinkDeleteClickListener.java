/*
 * On click, records the row's current adapter position in the link item and asks the adapter to
 * post a delete event for it. The position is read at click time rather than bind time, so it
 * stays correct if rows above were inserted or removed after binding.
 */
package app.vertex.detail.link.popup;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.vertex.detail.link.adapter.VertexDetailLinkItemAdapter;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;

public class LinkDeleteClickListener implements View.OnClickListener {
    public final VertexDetailLinkItemAdapter adapter;
    public final VertexDetailLinkItem item;
    public final BaseViewHolder holder;

    public LinkDeleteClickListener(
            VertexDetailLinkItemAdapter adapter,
                VertexDetailLinkItem item,
                BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        item.position = holder.getAdapterPosition();
        adapter.postDeleteEvent(item);
    }
}
