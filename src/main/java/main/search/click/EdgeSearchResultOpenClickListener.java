/*
 * Click handler that forwards its stored EvtaTiaSearchResultItem to the adapter's
 * openProjectSearchResult on every tap. The clicked view is ignored, so only the construction-time
 * item selects what opens.
 */
package main.search.click;

import android.view.View;

import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;
import com.selvotra.mind.module.main.search.adapter.MainSearchResultItemAdapter;

public final class EdgeSearchResultOpenClickListener implements View.OnClickListener {
    public final MainSearchResultItemAdapter adapter;
    public final EvtaTiaSearchResultItem item;

    public EdgeSearchResultOpenClickListener(MainSearchResultItemAdapter mainSearchResultItemAdapter, EvtaTiaSearchResultItem searchResultEntity) {
        this.adapter = mainSearchResultItemAdapter;
        this.item = searchResultEntity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.openProjectSearchResult(this.item);
    }
}
