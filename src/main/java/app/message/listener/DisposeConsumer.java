package app.message.listener;

import app.menu.operation.ui.PopupMenu;

import java.util.Map;

public final class DisposeConsumer implements g.d.a.q.b {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final DisposeConsumer INSTANCE = new DisposeConsumer();

    @Override
    public final void accept(Object entry) {
        ((PopupMenu) ((Map.Entry) entry).getValue()).dismissPopup();
    }
}
