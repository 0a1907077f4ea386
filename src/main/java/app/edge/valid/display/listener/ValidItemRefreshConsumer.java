/*
 * Stateless consumer, shared through INSTANCE, that dismisses the PopupMenu held as the value of
 * each Map.Entry it receives; the key is ignored.
 */
package app.edge.valid.display.listener;

import java.util.Map;

import app.menu.operation.ui.PopupMenu;

public final class ValidItemRefreshConsumer implements com.annimon.stream.function.Consumer {

	public static final ValidItemRefreshConsumer INSTANCE = new ValidItemRefreshConsumer();

	@Override
	public final void accept(Object obj) {
		((PopupMenu) ((Map.Entry) obj).getValue()).dismissPopup();
	}
}
