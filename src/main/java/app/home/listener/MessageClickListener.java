package app.home.listener;

import android.view.View;

import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.home.view.HomeActivity;

/**
 * The activity argument is not kept.
 */
public class MessageClickListener implements MessagesListAdapter.d_2 {
  public MessageClickListener(HomeActivity activity) {
  }
  @Override
  public void a(View v, g.o.a.a.c.b item) {
    // Items must be Message instances. Any other type fails this cast.
    Message message = (Message) item;
  }
}
