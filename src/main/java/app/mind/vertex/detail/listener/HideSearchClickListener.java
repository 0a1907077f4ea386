package app.mind.vertex.detail.listener;

import android.view.View;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * The close icon of the address-book results hides them, then empties them.
 */
public class HideSearchClickListener implements View.OnClickListener {
    public final VertexDetailActivity activity;

    public HideSearchClickListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setSearchResultVisible(false);
        activity.searchResultItems.clear();
    }
}
