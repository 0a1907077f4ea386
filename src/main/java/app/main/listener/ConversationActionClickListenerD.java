/*
 * Click handler for a conversation row action that asks the adapter to post a do-not-disturb event
 * for the item given at construction.
 */
package app.main.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.main.adapter.MainConversationItemAdapter;
import com.selvotra.mind.module.main.model.entity.MainConversationItem;

public class ConversationActionClickListenerD implements View.OnClickListener {

    public final MainConversationItemAdapter adapter;
    public final BaseViewHolder holder;
    public final MainConversationItem item;

    public ConversationActionClickListenerD(MainConversationItemAdapter adapter, BaseViewHolder holder, MainConversationItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    /**
     * The item is fixed when the listener is built, so a listener kept after the row is rebound
     * still acts on its old item.
     */
    @Override
    public void onClick(View v) {
        adapter.postDndEvent(item);
    }
}
