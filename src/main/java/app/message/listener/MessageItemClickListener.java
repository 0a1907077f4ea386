/*
 * Click handler that opens the conversation for the message item captured when the listener was
 * created.
 */
package app.message.listener;

import android.view.View;

import com.selvotra.mind.module.main.message.common.adapter.MainMessageCommonItemAdapter;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;

public final class MessageItemClickListener implements View.OnClickListener {
    public final MainMessageCommonItemAdapter adapter;
    public final MainMessageItem item;

    public MessageItemClickListener(MainMessageCommonItemAdapter adapter, MainMessageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Delegates entirely to the adapter, so what opening a conversation means is decided
        // there.
        adapter.postConversationEvent(item);
    }
}
