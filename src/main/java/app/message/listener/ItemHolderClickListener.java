/*
 * Handles a tap on a message row by optionally posting the item's vertex, then posting the bottom
 * menu event for that item.
 */
package app.message.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.main.message.common.adapter.MainMessageCommonItemAdapter;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;

public class ItemHolderClickListener implements View.OnClickListener {
    public final MainMessageCommonItemAdapter adapter;
    public final MainMessageItem item;
    public final BaseViewHolder holder;

    public ItemHolderClickListener(MainMessageCommonItemAdapter adapter, MainMessageItem item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // While the adapter is in delete-history mode the vertex post is skipped, but the bottom
        // menu event is still posted.
        if (!adapter.deleteHistory) {
            MainMessageCommonItemAdapter.postIfIdValid(adapter, item.vertexWrapperEntity);
        }
        adapter.postBottomMenuEvent(item);
    }
}
