/*
 * Clears link selection in the two description TextViews of one list row. accept takes a Map.Entry
 * whose value is the row's BaseViewHolder, ignores the key, and for each TextView whose movement
 * method is a LongPressLinkMovement resets the selection on that movement's own text; other
 * movement methods are left alone.
 */
package app.edge.valid.display.listener;

import android.text.method.MovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.valid.display.common.adapter.EvtaTiaDisplayCommonItemAdapter;

import app.text.span.LongPressLinkMovement;

import java.util.Map;

public final class ValidDescMovementResetter implements com.annimon.stream.function.Consumer {

	public final EvtaTiaDisplayCommonItemAdapter adapter;

	public ValidDescMovementResetter(EvtaTiaDisplayCommonItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void accept(Object obj) {
		// The casts throw ClassCastException if the entry or its value has another type.
		Map.Entry entry = (Map.Entry) obj;
		BaseViewHolder holder = (BaseViewHolder) entry.getValue();
		MovementMethod movementMethod = ((TextView) holder.getView(R.id.item_edge_valid_share_desc)).getMovementMethod();
		if (movementMethod instanceof LongPressLinkMovement) {
			LongPressLinkMovement longPressLinkMovement = (LongPressLinkMovement) movementMethod;
			longPressLinkMovement.resetSelection(longPressLinkMovement.text);
		}
		MovementMethod movementMethod2 = ((TextView) holder.getView(R.id.item_edge_valid_display_desc)).getMovementMethod();
		if (movementMethod2 instanceof LongPressLinkMovement) {
			LongPressLinkMovement longPressLinkMovement2 = (LongPressLinkMovement) movementMethod2;
			longPressLinkMovement2.resetSelection(longPressLinkMovement2.text);
		}
	}
}
