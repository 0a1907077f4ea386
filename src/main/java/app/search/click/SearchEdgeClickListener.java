/*
 * Reports a selected edge search result to the home screen by posting the edge's id on EventBus.
 */
package app.search.click;

import android.view.View;

import app.event.TargetInfo;
import app.home.callback.extra.EmptyHomeCallback;

import com.selvotra.mind.module.home.adapter.HomeSearchResultItemAdapter;
import com.selvotra.mind.module.home.model.entity.HomeSearchEdgeResultItem;
import com.selvotra.mind.module.home.model.event.HomeEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final class SearchEdgeClickListener implements View.OnClickListener {
    public final HomeSearchResultItemAdapter adapter;
    public final HomeSearchEdgeResultItem edgeItem;

    public SearchEdgeClickListener(HomeSearchResultItemAdapter adapter, HomeSearchEdgeResultItem edgeItem) {
        this.adapter = adapter;
        this.edgeItem = edgeItem;
    }

    @Override
    public final void onClick(View v) {
        HomeSearchResultItemAdapter adapter = this.adapter;
        HomeSearchEdgeResultItem edgeItem = this.edgeItem;
        // Unlike the address book listener, this sends only the id string, not the whole item. The
        // adapter only needs to be non-null, and a null adapter throws before posting.
        Objects.requireNonNull(adapter);
        // Posts the id of the clicked edge
        TargetInfo targetInfo = new EmptyHomeCallback();
        targetInfo.target = HomeEvent.TARGET_HOME_COMMON;
        targetInfo.type = HomeEvent.TYPE_HOME_SEARCH_EDGE_RESULT_SELECTED;
        targetInfo.data = edgeItem.id;
        EventBus.getDefault().post(targetInfo);
    }
}
