/*
 * Handles view clicks on messages shown by a ChatKit message list; the activity passed to the
 * constructor is not kept.
 */
package app.edge.user.display.listener;

import android.view.View;

import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

import app.chat.model.ChatMessage;

public class MessageClickListener implements MessagesListAdapter.OnMessageViewClickListener {

	public MessageClickListener(EdgeUserDisplayActivity activity) {
	}

	@Override
	public void onMessageViewClick(View view, ChatMessage message) {
		// The cast throws ClassCastException for any ChatMessage that is not a Message.
		Message clickedMessage = (Message) message;
	}
}
