/*
 * Generic result of an incremental notification list fetch: entries of type T in updated, ids in
 * removed, the version reached and a latest flag. The push handler reads only updated, typed as
 * NotificationEntity.
 */
package com.selvotra.data.center.notification.model.response;

import java.io.Serializable;
import java.util.List;

public class GetNotificationListResponseEntity<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public long updateToVersion;
    public boolean latest;
    public List<T> updated;
    public List<String> removed;

    @Override
    public String toString() {
        return "GetVertexListResponseEntity{" +
                "\n\tupdateToVersion=" + updateToVersion +
                "\n\tlatest=" + latest +
                "\n\tupdated=" + updated +
                "\n\tremoved=" + removed +
                "\n}";
    }
}
