/*
 * Click handler for a project search row that forwards its ProjectSearchResultItem to the
 * adapter's openMainConversation when tapped.
 */
package main.search.click;

import android.view.View;

import com.selvotra.mind.module.main.search.adapter.MainSearchResultItemAdapter;
import com.selvotra.mind.module.main.search.model.entity.ProjectSearchResultItem;

public class ProjectSearchResultClickListener implements View.OnClickListener {

    public final MainSearchResultItemAdapter adapter;
    public final ProjectSearchResultItem item;

    public ProjectSearchResultClickListener(MainSearchResultItemAdapter adapter, ProjectSearchResultItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Nothing is read from the clicked view. The stored item alone selects the conversation.
        adapter.openMainConversation(item);
    }

}
