/*
 * Rejects the NEW_SHARE, SHARED_VERTEX_UPDATE and FORWARD_VERTEXES notification types and keeps
 * every other type for conversion.
 */
package notification.convert;

import com.selvotra.data.center.notification.model.entity.NotificationEntity;

import com.annimon.stream.function.Predicate;

/**
 * Excludes share and forward notification types.
 */
public final class NotificationTypeFilter implements Predicate {

    public static final NotificationTypeFilter INSTANCE = new NotificationTypeFilter();

    @Override
    public boolean test(Object o) {
        NotificationEntity entity = (NotificationEntity) o;
        // A null type throws NullPointerException instead of being filtered out.
        return !(entity.type.equals("NEW_SHARE") || entity.type.equals("SHARED_VERTEX_UPDATE") || entity.type.equals("FORWARD_VERTEXES"));
    }
}
