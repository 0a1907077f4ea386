/*
 * Scroll listener for the isolated display list that ties two pieces of UI state to whether the
 * list is moving. On every state change it copies that flag into the adapter's destroyed field,
 * which the row span callbacks read so they can ignore taps. While moving, it also resets the link
 * selection of each cached row's name text. It shows the vertical scroll bar only when the list is
 * not idle.
 */
package app.vertex.isolated.display.listener;

import android.text.method.MovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.isolated.display.adapter.VertexIsolatedDisplayItemAdapter;
import com.selvotra.mind.module.vertex.isolated.display.view.VertexIsolatedDisplayActivity;

import app.text.span.LongPressLinkMovement;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DisplayScrollListener extends RecyclerView.OnScrollListener {

    public final VertexIsolatedDisplayActivity activity;

    public DisplayScrollListener(VertexIsolatedDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        // Any state other than idle, that is dragging or settling, counts as moving.
        boolean draging = newState != RecyclerView.SCROLL_STATE_IDLE;
        // 滑动时取消 TextView 的点击选择
        VertexIsolatedDisplayItemAdapter adapter = this.activity.adapter;
        adapter.destroyed = draging;
        if (draging) {
            // Only holders kept in the adapter's viewHolders map are reset, and a row whose
            // movement method is not a LongPressLinkMovement is skipped.
            com.annimon.stream.Stream items = com.annimon.stream.Stream.of(adapter.viewHolders);
            while (items.iterator().hasNext()) {
                Map.Entry entry = (Map.Entry) items.iterator().next();
                BaseViewHolder holder = (BaseViewHolder) entry.getValue();
                TextView nameTv = holder.getView(R.id.item_vertex_isolated_display_name);
                MovementMethod movementMethod = nameTv.getMovementMethod();
                if (movementMethod instanceof LongPressLinkMovement) {
                    LongPressLinkMovement linkMovement = (LongPressLinkMovement) movementMethod;
                    linkMovement.resetSelection(linkMovement.text);
                }
            }
        }
        this.activity.mRecyclerView.setVerticalScrollBarEnabled(newState != RecyclerView.SCROLL_STATE_IDLE);
        super.onScrollStateChanged(recyclerView, newState);
    }
}
