/*
 * Keeps the adapter and the scrollbar in step with the list's scroll state. Any state other than
 * idle sets the adapter's cancelled flag, which the span callbacks check before acting. It then
 * walks every bound holder and removes the pending long-press runnable from its name text's
 * LongPressLinkMovement. Returning to idle clears the flag again. The vertical scrollbar is
 * enabled only while the list is moving.
 */
package vertex.isolated.batch.operation.view;

import android.text.method.MovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.isolated.batch.operation.adapter.VertexIsolatedBatchOperationItemAdapter;
import com.selvotra.mind.module.vertex.isolated.batch.operation.view.VertexIsolatedBatchOperationActivity;

import app.text.span.LongPressLinkMovement;

import com.annimon.stream.Stream;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final VertexIsolatedBatchOperationActivity activity;

    public ScrollStateListener(VertexIsolatedBatchOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        VertexIsolatedBatchOperationItemAdapter adapter = this.activity.adapter;
        // Both dragging and settling count as scrolling, and only SCROLL_STATE_IDLE makes this
        // false.
        boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        adapter.cancelled = scrolling;
        if (scrolling) {
            // While scrolling, release any pending long press on the item names
            Stream stream = Stream.of(adapter.holderMap);
            // The stream is drained through its iterator, so each holder entry is visited once.
            while (stream.iterator().hasNext()) {
                Map.Entry entry = (Map.Entry) stream.iterator().next();
                MovementMethod movementMethod = ((TextView) ((BaseViewHolder) entry.getValue())
                        .getView(R.id.item_vertex_isolated_batch_operation_name)).getMovementMethod();
                // Name views that use any other movement method are skipped, because only
                // LongPressLinkMovement exposes the handler and runnable to cancel.
                if (movementMethod instanceof LongPressLinkMovement) {
                    LongPressLinkMovement movement = (LongPressLinkMovement) movementMethod;
                    movement.handler.removeCallbacks(movement.longPressRunnable);
                }
            }
        }
        this.activity.recyclerView.setVerticalScrollBarEnabled(newState != RecyclerView.SCROLL_STATE_IDLE);
        super.onScrollStateChanged(recyclerView, newState);
    }
}
