/*
 * On click, stores the row's live adapter position in the link item and passes the item to the
 * adapter's postCopyEvent, the same call the popup menu's edit entry makes. Reading the position
 * at click time keeps it correct after earlier rows shift.
 */
package app.vertex.detail.link.popup;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.vertex.detail.link.adapter.VertexDetailLinkItemAdapter;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;

public class LinkEditClickListener implements View.OnClickListener {
    public final VertexDetailLinkItemAdapter adapter;
    public final VertexDetailLinkItem item;
    public final BaseViewHolder holder;

    public LinkEditClickListener(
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
        adapter.postCopyEvent(item);
    }
}
