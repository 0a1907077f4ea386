/*
 * Resets the long-press link selection in the two description text views of a result row. It is
 * meant for a stream forEach over map entries whose values are view holders.
 */
package app.message.listener;

import android.text.method.MovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.message.common.adapter.MainMessageCommonItemAdapter;

import app.text.span.LongPressLinkMovement;

import java.util.Map;

public final class ClearMovementConsumer implements com.annimon.stream.function.Consumer {
    public final MainMessageCommonItemAdapter adapter;

    public ClearMovementConsumer(MainMessageCommonItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object entry) {
        // Each entry's value must be a BaseViewHolder; the key is never read, and any other value
        // type fails with a ClassCastException.
        BaseViewHolder holder = (BaseViewHolder) ((Map.Entry) entry).getValue();
        MovementMethod shareDescMovement = ((TextView) holder.getView(R.id.item_main_edge_valid_search_result_share_desc))
                .getMovementMethod();
        // Only a LongPressLinkMovement keeps a selection to clear; a view with any other movement
        // method, or none, is left as it is.
        if (shareDescMovement instanceof LongPressLinkMovement) {
            LongPressLinkMovement movement = (LongPressLinkMovement) shareDescMovement;
            movement.resetSelection(movement.text);
        }
        // The plain description view is reset independently, so clearing one view never depends on
        // the other having the custom movement.
        MovementMethod descMovement = ((TextView) holder.getView(R.id.item_main_edge_valid_search_result_desc))
                .getMovementMethod();
        if (descMovement instanceof LongPressLinkMovement) {
            LongPressLinkMovement movement = (LongPressLinkMovement) descMovement;
            movement.resetSelection(movement.text);
        }
    }
}
