/*
 * Click handler for a row's toggle view that opens the adapter's bottom menu for its item.
 */
package app.main.follow.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.main.follow.adapter.MainFollowItemAdapter;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;

public class FollowItemToggleClickListener implements View.OnClickListener {
    public final MainFollowItemAdapter adapter;

    public final MainFollowItem item;

    public final BaseViewHolder holder;

    public FollowItemToggleClickListener(MainFollowItemAdapter adapter, MainFollowItem item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // In delete-history mode the follow event is skipped, but the bottom-menu event is still
        // posted in both modes.
        if (!adapter.isDeleteHistory) {
            MainFollowItemAdapter.postFollowEvent(adapter, item.vertexWrapperEntity);
        }
        adapter.postBottomMenuEvent(item);
    }
}
