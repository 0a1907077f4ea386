/*
 * Receives clicks on message views in the chat list and casts the clicked item to Message, so an
 * item of another type makes the cast throw ClassCastException. The constructor's activity is not
 * stored.
 */
package app.home.listener;

import android.view.View;

import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.home.view.HomeActivity;

import app.chat.model.ChatMessage;

public class MessageClickListener implements MessagesListAdapter.OnMessageViewClickListener {
  public MessageClickListener(HomeActivity activity) {
  }
  @Override
  public void onMessageViewClick(View v, ChatMessage item) {
    Message message = (Message) item;
  }
}
