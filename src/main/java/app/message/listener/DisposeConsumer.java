/*
 * Dismisses the popup menu held as the value of each map entry, using one stateless shared
 * instance for every call.
 */
package app.message.listener;

import app.menu.operation.ui.PopupMenu;

import java.util.Map;

public final class DisposeConsumer implements com.annimon.stream.function.Consumer {
    public static final DisposeConsumer INSTANCE = new DisposeConsumer();

    @Override
    public final void accept(Object entry) {
        ((PopupMenu) ((Map.Entry) entry).getValue()).dismissPopup();
    }
}
