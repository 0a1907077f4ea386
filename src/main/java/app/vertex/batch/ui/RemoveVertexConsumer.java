/*
 * Removes the row for one vertex id from the batch screen. It finds the id's position in
 * activity.items, removes that index from both the activity's list and the adapter's data, and
 * notifies the adapter.
 */
package app.vertex.batch.ui;

import android.util.Log;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.mind.module.vertex.batch.operation.view.VertexBatchOperationActivity;
import com.selvotra.utils.LogUtils;

import java.util.List;

public final class RemoveVertexConsumer implements com.annimon.stream.function.Consumer {
    public final VertexBatchOperationActivity activity;

    public RemoveVertexConsumer(VertexBatchOperationActivity vBOA) {
        this.activity = vBOA;
    }

    @Override
    public final void accept(Object obj) {
        VertexBatchOperationActivity vertexBatchOperationActivity = this.activity;
        String str = (String) obj;
        List<MultiItemEntity> list = vertexBatchOperationActivity.items;
        // The position is looked up again for each id because earlier removals shift later
        // indexes.
        int targetPosition = vertexBatchOperationActivity.findItemPosition(list, str);
        LogUtils.log(Log.VERBOSE, VertexBatchOperationActivity.tag, "removeVertex: targetPosition=" + targetPosition + " id=" + str);
        // A negative position means the id is not in the list, and that id is skipped.
        if (targetPosition >= 0) {
            vertexBatchOperationActivity.items.remove(targetPosition);
            vertexBatchOperationActivity.adapter.getData().remove(targetPosition);
            // Notifies just the removed row instead of refreshing the whole list.
            vertexBatchOperationActivity.adapter.notifyItemRemoved(targetPosition);
            LogUtils.log(Log.WARN, VertexBatchOperationActivity.tag,
                    "removeVertex: mVertexBatchOperationItemList=" + vertexBatchOperationActivity.items);
        }
    }
}
