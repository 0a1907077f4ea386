/*
 * Click handler that asks the adapter to show its bottom menu for the EvtaTiaSearchResultItem
 * bound to this row. The item is fixed at construction, so the menu targets it regardless of the
 * holder's current position.
 */
package main.search.click;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;
import com.selvotra.mind.module.main.search.adapter.MainSearchResultItemAdapter;

public class EvtaTiaSearchResultClickListener implements View.OnClickListener {

    public final MainSearchResultItemAdapter adapter;
    public final BaseViewHolder holder;
    public final EvtaTiaSearchResultItem item;

    public EvtaTiaSearchResultClickListener(MainSearchResultItemAdapter adapter, BaseViewHolder holder, EvtaTiaSearchResultItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.showBottomMenu(item);
    }
}
