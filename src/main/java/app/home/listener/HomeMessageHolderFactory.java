/*
 * Declares a message content checker for the home chat list. The given activity is not stored.
 */
package app.home.listener;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.home.view.HomeActivity;

public class HomeMessageHolderFactory implements MessageHolders.ContentChecker<Message> {
  public HomeMessageHolderFactory(HomeActivity activity) {
  }
}
