/*
 * Consumer applied to map entries whose values are view holders of search result rows. For each
 * holder it clears any long-press link selection in two text views: the share description and the
 * description. Only views whose movement method is a LongPressLinkMovement are touched, and each
 * one resets the selection on the text that movement method holds.
 */
package edge.valid.search.adapter.listeners;

import android.text.method.MovementMethod;
import android.widget.TextView;

import com.annimon.stream.function.Consumer;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.R;
import app.text.span.LongPressLinkMovement;
import com.selvotra.mind.module.edge.valid.search.adapter.EvtaTiaSearchResultItemAdapter;

import java.util.Map;
import java.util.Objects;

public final class MovementMethodResetConsumer implements Consumer {
    public final EvtaTiaSearchResultItemAdapter adapter;

    @Override
    public final void accept(Object obj) {
        EvtaTiaSearchResultItemAdapter adapter2 = this.adapter;
        Map.Entry entry = (Map.Entry) obj;
        // The adapter is only null-checked and not used otherwise. A null adapter makes every
        // entry throw before any view is reset.
        Objects.requireNonNull(adapter2);
        BaseViewHolder helper = (BaseViewHolder) entry.getValue();
        // Both views are looked up by id in the holder. A row layout missing either id would make
        // this cast or call fail.
        MovementMethod movementMethod = ((TextView) helper.getView(R.id.item_edge_valid_search_result_share_desc)).getMovementMethod();
        // Views with another movement method, or none, are skipped. Rows without long-press links
        // therefore pass through unchanged.
        if (movementMethod instanceof LongPressLinkMovement) {
            LongPressLinkMovement longPressMovement = (LongPressLinkMovement) movementMethod;
            longPressMovement.resetSelection(longPressMovement.text);
        }
        // The description view is reset on its own, so a selection in either view is cleared
        // whether or not the other view has one.
        MovementMethod movementMethod2 = ((TextView) helper.getView(R.id.item_edge_valid_search_result_desc)).getMovementMethod();
        if (movementMethod2 instanceof LongPressLinkMovement) {
            LongPressLinkMovement longPressMovement2 = (LongPressLinkMovement) movementMethod2;
            longPressMovement2.resetSelection(longPressMovement2.text);
        }
    }

    public MovementMethodResetConsumer(EvtaTiaSearchResultItemAdapter adapter) {
        this.adapter = adapter;
    }
}
