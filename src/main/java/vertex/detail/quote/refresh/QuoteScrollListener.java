/*
 * Scroll listener for the quote fragment's list that keeps the adapter's released flag in step
 * with scrolling and clears link interaction while the list moves. Any state other than idle,
 * whether dragging or settling, sets adapter.released to true, which makes the quote span
 * callbacks clear selections instead of opening menus; returning to idle sets it back to false. On
 * each non-idle change it resets link selections in the share-description and description text
 * views of the view holders in holderById and dismisses the popups in descHelpers, then calls the
 * superclass.
 */
package vertex.detail.quote.refresh;

import android.text.method.MovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.detail.quote.adapter.VertexDetailQuoteItemAdapter;
import com.selvotra.mind.module.vertex.detail.quote.view.VertexDetailQuoteFragment;

import app.menu.operation.ui.PopupMenu;
import app.text.span.LongPressLinkMovement;
import com.annimon.stream.Stream;

import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class QuoteScrollListener extends RecyclerView.OnScrollListener {

    public final VertexDetailQuoteFragment fragment;

    public QuoteScrollListener(VertexDetailQuoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        final VertexDetailQuoteItemAdapter adapter = this.fragment.adapter;

        // The flag is rewritten on every state change, so it is the later idle event that lets the
        // span callbacks forward to the adapter again.
        final boolean retain = newState != RecyclerView.SCROLL_STATE_IDLE;
        adapter.released = retain;

        // while scrolling, reset link selections and dismiss open popups
        if (retain) {
            Stream holderStream = Stream.of(adapter.holderById);
            while (holderStream.iterator().hasNext()) {
                final Map.Entry entry = (Map.Entry) holderStream.iterator().next();
                Objects.requireNonNull(adapter);
                final BaseViewHolder helper = (BaseViewHolder) entry.getValue();

                MovementMethod shareDescMethod = ((TextView) helper.getView(R.id.item_vertex_detail_quote_share_desc)).getMovementMethod();
                // Only text views driven by LongPressLinkMovement have a selection to reset; other
                // movement methods are left as they are.
                if (shareDescMethod instanceof LongPressLinkMovement) {
                    LongPressLinkMovement shareDescLpm = (LongPressLinkMovement) shareDescMethod;
                    shareDescLpm.resetSelection(shareDescLpm.text);
                }

                MovementMethod descMethod = ((TextView) helper.getView(R.id.item_vertex_detail_quote_desc)).getMovementMethod();
                if (descMethod instanceof LongPressLinkMovement) {
                    LongPressLinkMovement descLpm = (LongPressLinkMovement) descMethod;
                    descLpm.resetSelection(descLpm.text);
                }
            }

            Stream popupStream = Stream.of(adapter.descHelpers);
            while (popupStream.iterator().hasNext()) {
                PopupMenu helper = (PopupMenu) ((Map.Entry) popupStream.iterator().next()).getValue();
                helper.dismissPopup();
            }
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
