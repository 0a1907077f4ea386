/*
 * Handles taps and long presses on recycler rows. A tap shows the row item's name in a short
 * toast. A long press starts a drag by hand through the activity's ItemTouchHelper and vibrates as
 * feedback.
 */
package app.vertex.batch.ui;

import android.annotation.SuppressLint;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.mind.module.edge.batch.operation.utils.OnRecyclerItemClickListener;
import com.selvotra.mind.module.vertex.batch.operation.model.entity.VertexBatchOperationItem;
import com.selvotra.mind.module.vertex.batch.operation.view.VertexBatchOperationActivity;

public class DragItemClickListener extends OnRecyclerItemClickListener {
    public final VertexBatchOperationActivity activity;

    public DragItemClickListener(VertexBatchOperationActivity activity, RecyclerView recyclerView) {
        super(recyclerView);
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh) {
        // 单击，显示名称
        VertexBatchOperationItem item = (VertexBatchOperationItem) activity.items.get(vh.getLayoutPosition());
        Toast.makeText(activity, item.name, Toast.LENGTH_SHORT).show();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onItemLongClick(RecyclerView.ViewHolder vh) {
        // 长按，开始拖拽
        activity.itemTouchHelper.startDrag(vh);
        // 给予震动的反馈
        @SuppressLint("WrongConstant")
        Vibrator vibrator = (Vibrator) activity.getSystemService("vibrator");
        // Vibrates for 70 milliseconds. ItemDragCallback turns long-press dragging off, so the
        // startDrag call in this method is what starts a drag.
        vibrator.vibrate(70);
    }
}
