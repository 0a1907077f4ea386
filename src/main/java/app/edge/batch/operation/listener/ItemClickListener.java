/*
 * Row click handler for the operation list. A tap shows the item's pureName, the name without the
 * donor suffix, in a short toast. A long press starts a drag through the activity's
 * ItemTouchHelper and vibrates for 70 ms.
 */
package app.edge.batch.operation.listener;

import android.annotation.SuppressLint;
import android.app.Service;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.mind.module.edge.batch.operation.model.entity.LorsaLinOperationItem;
import com.selvotra.mind.module.edge.batch.operation.utils.OnRecyclerItemClickListener;
import com.selvotra.mind.module.edge.batch.operation.view.LorsaLinOperationActivity;

public class ItemClickListener extends OnRecyclerItemClickListener {
    public final LorsaLinOperationActivity activity;
    
    public ItemClickListener(LorsaLinOperationActivity activity, RecyclerView recyclerView) {
        super(recyclerView);
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(RecyclerView.ViewHolder vh) {
        // getLayoutPosition is used as an index into activity.items, so it relies on items
        // matching the rows laid out.
        LorsaLinOperationItem lorsaLinOperationItem =
                ((LorsaLinOperationItem) this.activity.items.get(vh.getLayoutPosition()));
        
        Toast.makeText(this.activity, lorsaLinOperationItem.pureName, Toast.LENGTH_SHORT)
                .show();
    }
    
    @SuppressLint("MissingPermission")
    @Override
    public void onItemLongClick(RecyclerView.ViewHolder vh) {
        // The drag is started by hand because DragCallback turns long-press dragging off.
        this.activity.itemTouchHelper.startDrag(vh);
        //获取系统震动服务
        Vibrator vib = (Vibrator) this.activity.getSystemService(Service.VIBRATOR_SERVICE);
        //震动70毫秒
        vib.vibrate(70);
    }
}
