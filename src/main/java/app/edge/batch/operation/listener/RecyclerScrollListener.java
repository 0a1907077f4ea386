/*
 * Scroll listener for the vertex list. While the list moves, it flags the adapter as scrolling,
 * clears any text selection held by a LongPressLinkMovement in each cached view holder's name
 * view, and shows the vertical scrollbar. When scrolling stops, the flag and the scrollbar go back
 * off.
 */
package app.edge.batch.operation.listener;

import android.text.method.MovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.batch.operation.view.LorsaLinOperationActivity;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.text.span.LongPressLinkMovement;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final LorsaLinOperationActivity activity;
    
    public RecyclerScrollListener(LorsaLinOperationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        //滚动状态(UI属性)
        this.activity.adapter.setScrolling(newState != RecyclerView.SCROLL_STATE_IDLE);
        
        // This reads the flag that was just set, so it runs for both the dragging and the settling
        // states.
        if (this.activity.adapter.isScrolling) {
            //处于滚动中(UI属性)，取消已选择文字(状态)
            com.annimon.stream.Stream.of(this.activity.adapter.viewHolderMap)
                    .forEach(entry -> {
                        // viewHolderMap entries are read as raw Map.Entry, and each value must be
                        // a BaseViewHolder.
                        BaseViewHolder viewHolder = (BaseViewHolder) ((Map.Entry) entry).getValue();
                        
                        TextView nameTv = viewHolder.getView(R.id.item_edge_batch_operation_name);
                        MovementMethod movementMethod = nameTv.getMovementMethod();
                        
                        // Only name views that use LongPressLinkMovement hold a selection, so
                        // other movement methods are left alone.
                        if (movementMethod instanceof LongPressLinkMovement) {
                            LongPressLinkMovement selectedItemLinkMovement = ((LongPressLinkMovement) movementMethod);
                            selectedItemLinkMovement.resetSelection(selectedItemLinkMovement.text);
                        }
                    });
        }
        // The scrollbar is visible only while the state is not idle.
        this.activity.vertexList.setVerticalScrollBarEnabled(newState != RecyclerView.SCROLL_STATE_IDLE);
        
        super.onScrollStateChanged(recyclerView, newState);
    }
}
