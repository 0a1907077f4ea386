/*
 * Stateless consumer for map entries whose values are popup menus. The single shared INSTANCE can
 * be reused for every entry of a map.
 */
package edge.valid.search.adapter.listeners;

import com.annimon.stream.function.Consumer;
import app.menu.operation.ui.PopupMenu;

import java.util.Map;

// dismisses the popup menu held as the entry's value
public final class ListenerDispatchConsumer implements Consumer {
    public static final ListenerDispatchConsumer INSTANCE = new ListenerDispatchConsumer();

    @Override
    public final void accept(Object obj) {
        // An argument that is not a Map.Entry, or whose value is not a PopupMenu, fails with
        // ClassCastException. A null value fails with NullPointerException.
        Map.Entry entry = (Map.Entry) obj;
        PopupMenu view = (PopupMenu) entry.getValue();
        view.dismissPopup();
    }
}
