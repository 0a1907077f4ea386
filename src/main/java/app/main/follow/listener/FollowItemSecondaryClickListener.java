/*
 * Click handler for a second view in a follow-list row; it takes the same action as the primary
 * row click and asks the adapter to post the conversation event for its item.
 */
package app.main.follow.listener;

import android.view.View;

import com.selvotra.mind.module.main.follow.adapter.MainFollowItemAdapter;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;

public final class FollowItemSecondaryClickListener implements View.OnClickListener {
    public final MainFollowItemAdapter adapter;

    public final MainFollowItem item;

    public FollowItemSecondaryClickListener(MainFollowItemAdapter adapter, MainFollowItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.postConversationEvent(item);
    }
}
