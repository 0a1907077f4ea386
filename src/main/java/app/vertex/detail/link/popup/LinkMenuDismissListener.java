/*
 * Clears the selected style of a link row when its operation popup closes, undoing the highlight
 * LinkMenuClickListener applies on opening. The row restored is the holder captured when the popup
 * was opened.
 */
package app.vertex.detail.link.popup;

import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.vertex.detail.link.adapter.VertexDetailLinkItemAdapter;

public class LinkMenuDismissListener implements PopupWindow.OnDismissListener {
    public final VertexDetailLinkItemAdapter adapter;
    public final BaseViewHolder holder;

    public LinkMenuDismissListener(
            VertexDetailLinkItemAdapter adapter,
            BaseViewHolder holder
    ) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onDismiss() {
        VertexDetailLinkItemAdapter.selectItemStyle(adapter, holder, false);
    }
}
