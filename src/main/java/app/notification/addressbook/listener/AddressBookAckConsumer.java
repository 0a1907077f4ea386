/*
 * Handles an acknowledged notification on the address book notification screen. It takes the ack
 * request body passed to accept and updates the matching list item's ack state in the activity. It
 * then cancels the push notification with the same push id.
 */
package app.notification.addressbook.listener;

import com.selvotra.data.center.notification.model.request.PostNotificationAckRequestBody;
import com.selvotra.user.module.center.notification.address.book.view.AddressBookNotificationCenterActivity;

import app.notification.manager.PushManager;

public final class AddressBookAckConsumer implements com.annimon.stream.function.Consumer {
  public final AddressBookNotificationCenterActivity activity;

  public AddressBookAckConsumer(AddressBookNotificationCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object o) {
      // The argument must be a PostNotificationAckRequestBody or the cast throws.
      PostNotificationAckRequestBody body = (PostNotificationAckRequestBody) o;
      activity.updateItemAck(body.ack, body.pushId);
      PushManager.getInstance().cancelNotification(body.pushId);
  }
}
