/*
 * Click handler for a follow-list row that hands its item to the adapter, which posts the
 * conversation event for it.
 */
package app.main.follow.listener;

import android.view.View;

import com.selvotra.mind.module.main.follow.adapter.MainFollowItemAdapter;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;

public final class FollowItemClickListener implements View.OnClickListener {
    public final MainFollowItemAdapter adapter;

    public final MainFollowItem item;

    public FollowItemClickListener(MainFollowItemAdapter adapter, MainFollowItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.postConversationEvent(item);
    }
}
