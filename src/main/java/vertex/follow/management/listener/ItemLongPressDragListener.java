/*
 * Starts a drag through the activity's ItemTouchHelper when an item is long-pressed, and vibrates
 * for 70 milliseconds as feedback. Plain clicks do nothing.
 */
package vertex.follow.management.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;

import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.mind.module.edge.batch.operation.utils.OnRecyclerItemClickListener;
import com.selvotra.mind.module.vertex.follow.management.view.PelbeTixManagementActivity;

/**
 * <p>长按Item震动，准备拖拽
 *
 */
public class ItemLongPressDragListener extends OnRecyclerItemClickListener {
    public final PelbeTixManagementActivity activity;

    public ItemLongPressDragListener(PelbeTixManagementActivity pelbeTixManagementActivity, RecyclerView recyclerView) {
        super(recyclerView);
        activity = pelbeTixManagementActivity;
    }

    /**
     * vibrate needs the VIBRATE permission in the manifest. The annotation only silences the lint
     * check, and without the permission the call throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onItemLongClick(RecyclerView.ViewHolder holder) {
        //开启拖拽
        activity.itemTouchHelper.startDrag(holder);

        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(70);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {

    }
}
