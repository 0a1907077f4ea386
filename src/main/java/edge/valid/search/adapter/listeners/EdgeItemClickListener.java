/*
 * Click handler for one edge search result row. A click opens the adapter's bottom menu for the
 * item captured when the listener was built.
 */
package edge.valid.search.adapter.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.edge.valid.search.adapter.EvtaTiaSearchResultItemAdapter;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;

public class EdgeItemClickListener implements View.OnClickListener {
    public final EvtaTiaSearchResultItemAdapter adapter;
    public final BaseViewHolder holder;
    public final EvtaTiaSearchResultItem item;

    public EdgeItemClickListener(EvtaTiaSearchResultItemAdapter adapter, BaseViewHolder holder, EvtaTiaSearchResultItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The captured item is used as is; the holder is kept but not consulted, so its current
        // position plays no part in which item the menu shows.
        adapter.showBottomMenu(this.item);
    }
}
