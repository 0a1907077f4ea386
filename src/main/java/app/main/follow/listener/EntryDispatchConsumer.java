/*
 * Shared stateless consumer that closes the popup menu held as the value of each map entry it is
 * given.
 */
package app.main.follow.listener;

import app.menu.operation.ui.PopupMenu;

import java.util.Map;

public final class EntryDispatchConsumer implements com.annimon.stream.function.Consumer {
    public static final EntryDispatchConsumer INSTANCE = new EntryDispatchConsumer();

    @Override
    public void accept(Object input) {
        // The entry's key is ignored; its value must be a PopupMenu or the cast throws.
        PopupMenu menu = (PopupMenu) ((Map.Entry) input).getValue();
        menu.dismissPopup();
    }
}
