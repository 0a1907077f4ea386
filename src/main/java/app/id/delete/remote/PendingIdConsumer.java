/*
 * Adds each string it is given to the shared PendingDeleteIds.ids set, and skips ids that are
 * already present. A non-String param throws ClassCastException.
 */
package app.id.delete.remote;

import java.util.Set;

public final class PendingIdConsumer implements com.annimon.stream.function.Consumer {

    public final PendingDeleteIds pendingIds;

    public PendingIdConsumer(PendingDeleteIds pendingIds) {
        this.pendingIds = pendingIds;
    }

    @Override
    public final void accept(Object param) {
        String id = (String) param;
        Set<String> pendingIdSet = PendingDeleteIds.ids;
        if (!pendingIdSet.contains(id)) {
            pendingIdSet.add(id);
        }
    }
}
