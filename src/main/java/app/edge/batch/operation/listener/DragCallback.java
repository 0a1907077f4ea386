/*
 * ItemTouchHelper callback that reorders the activity's items when a row is dragged. Each move
 * swaps neighbours one step at a time in activity.items, tells the adapter about the move and
 * marks the activity changed. Grid layouts allow drags in four directions and lists only up and
 * down. Swiping is never enabled.
 */
package app.edge.batch.operation.listener;

import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.mind.module.edge.batch.operation.view.LorsaLinOperationActivity;

import java.util.Collections;

public class DragCallback extends ItemTouchHelper.Callback {
    public final LorsaLinOperationActivity activity;
    
    public DragCallback(LorsaLinOperationActivity activity) {
        this.activity = activity;
    }
    
    //拖拽监听
    
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
        // Swapping adjacent pairs shifts every item between the two positions by one. For example,
        // moving 1 to 3 in a,b,c,d swaps (1,2) and then (2,3), which gives a,c,d,b.
        if (fromPosition < toPosition) {
            //分别把中间所有的item的位置重新交换
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(this.activity.items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(this.activity.items, i, i - 1);
            }
        }
        this.activity.adapter.notifyItemMoved(fromPosition, toPosition);
        this.activity.updateChangeState();
        // Returning true tells ItemTouchHelper that the move was applied.
        return true;
    }
    
    //侧滑监听
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        //do nothing
    }
    
    //选择变化监听
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        //判断是否是拖动状态
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            //给拖动的ViewHolder附上背景色
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
        }
        //调用父类
        super.onSelectedChanged(viewHolder, actionState);
    }
    
    //清除状态监听
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        //清除背景色 否则背景色会滞留
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
    }
    
    /**
     * 是否开启可以拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        // Returns false, so a long press alone never starts a drag; ItemClickListener starts the
        // drag by hand and also vibrates.
        return false;
    }
    
    
    //设置状态
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The second argument 0 turns swipe off in both branches.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }
        
        // 列表只允许上下拖拽
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }
}
