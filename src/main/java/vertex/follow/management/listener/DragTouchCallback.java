/*
 * Drives drag-to-reorder for the management activity's list through ItemTouchHelper. Long-press
 * dragging is turned off here, so a drag starts only through an explicit startDrag call, such as
 * the one in ItemLongPressDragListener. Each move reorders the activity's vertexItems, tells the
 * adapter, and marks the page as changed. Swiping is disabled.
 */
package vertex.follow.management.listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.mind.module.vertex.follow.management.view.PelbeTixManagementActivity;

import java.util.Collections;
import java.util.List;

/**
 * 拖拽
 *
 *
 */
public class DragTouchCallback extends ItemTouchHelper.Callback {
    public final PelbeTixManagementActivity activity;
    public DragTouchCallback(PelbeTixManagementActivity pelbeTixManagementActivity) {
        activity = pelbeTixManagementActivity;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Returning false means ItemTouchHelper never starts a drag on its own, so startDrag from
        // the long-press listener is the only entry.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Grid layouts allow drags in all four directions, and any other layout manager allows
        // only up and down. Swipe flags are 0 in both cases.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;

            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;

            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        // The item moves by adjacent swaps so the items in between keep their order. For example,
        // moving from 1 to 4 swaps (1,2), (2,3) and (3,4), which leaves the dragged item at 4 and
        // shifts the old items 2 to 4 up by one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                List<MultiItemEntity> items = this.activity.vertexItems;
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                List<MultiItemEntity> items = this.activity.vertexItems;
                Collections.swap(items, i, i - 1);
            }
        }
        // The adapter is told only after the list is reordered, so its positions match the data.
        this.activity.adapter.notifyItemMoved(fromPosition, toPosition);

        this.activity.updateChangeState();
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
