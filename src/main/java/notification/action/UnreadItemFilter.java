package notification.action;

import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;

import com.annimon.stream.function.Predicate;

/**
 * Keeps only unread notifications.
 * Used by AckAllClickListener to filter items before batch-acknowledging.
 */
public final class UnreadItemFilter implements Predicate {

    public static final UnreadItemFilter INSTANCE = new UnreadItemFilter();

    /**
     * True only for unread items, so already-read notifications are left out of the batch
     * acknowledgement.
     */
    @Override
    public boolean test(Object o) {
        NotificationListItem item = (NotificationListItem) o;
        return item.unread;
    }
}
