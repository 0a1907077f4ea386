/*
 * Drives drag reordering for the batch list. Grids can drag in four directions, other layouts only
 * vertically, and swiping is off. Each move shifts the dragged item through activity.items one
 * swap at a time, notifies the adapter and marks the activity changed. The row is tinted light
 * gray while held and reset to transparent when released.
 */
package app.vertex.batch.ui;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.mind.module.vertex.batch.operation.view.VertexBatchOperationActivity;

import java.util.Collections;

public class ItemDragCallback extends ItemTouchHelper.Callback {
    public final VertexBatchOperationActivity activity;

    public ItemDragCallback(VertexBatchOperationActivity activity) {
        this.activity = activity;
    }

    /**
     * 移动操作标记
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // 如果是 GridLayoutManager 类型的 LayoutManager 则创建方向标记
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT; // 移动
            final int swipeFlags = 0; // 滑动
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            // 如果是普通的 LayoutManager
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN; // 移动
            final int swipeFlags = 0; // 滑动
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 返回true可长按拖动，但由于使用了自定义拖动时机（长按后手动开始拖动），故仍返回false
        return false;
    }

    /**
     * ItemTouchHelper calls this each time the dragged row crosses another, so one gesture can
     * produce several moves and several updateHasChanges calls.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Adjacent swaps shift the item instead of exchanging two items. Moving from 1 to 3 on
        // [A,B,C,D] swaps 1 with 2, then 2 with 3, giving [A,C,D,B], which matches what
        // notifyItemMoved shows.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(activity.items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(activity.items, i, i - 1);
            }
        }
        activity.adapter.notifyItemMoved(fromPosition, toPosition);
        activity.updateHasChanges();
        return true;
    }

    /**
     * Left empty because the swipe flags are always zero.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * ItemTouchHelper passes a null holder when the state returns to idle, so the holder is only
     * touched for non-idle states.
     */
    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // 不在闲置状态
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // 被选中时改变颜色
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // 滑动/拖拽完成时，恢复背景色
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
    }
}
