package app.edge.user.display.listener;

import android.view.View;

import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

public class MessageClickListener implements MessagesListAdapter.d_2 {

	public MessageClickListener(EdgeUserDisplayActivity activity) {
	}

	@Override
	public void a(View view, g.o.a.a.c.b message) {
		// The cast assumes every message in this list is a Message; any other message type throws
		// ClassCastException.
		Message clickedMessage = (Message) message;
	}
}
