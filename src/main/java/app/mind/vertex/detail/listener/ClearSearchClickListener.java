package app.mind.vertex.detail.listener;

import android.view.View;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * Tapping the mask hides the address-book results, then empties them.
 */
public class ClearSearchClickListener implements View.OnClickListener {
    public final VertexDetailActivity activity;

    public ClearSearchClickListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setSearchResultVisible(false);
        activity.searchResultItems.clear();
    }
}
