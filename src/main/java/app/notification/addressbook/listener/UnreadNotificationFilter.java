/*
 * Stream predicate that keeps only notification items whose unread flag is set; because it holds
 * no state, callers share the single INSTANCE.
 */
package app.notification.addressbook.listener;

import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;

public final class UnreadNotificationFilter implements com.annimon.stream.function.Predicate {
  public static final UnreadNotificationFilter INSTANCE = new UnreadNotificationFilter();

  @Override
  public final boolean test(Object o) {
      NotificationListItem model = (NotificationListItem) o;
    return model.unread;
  }
}
