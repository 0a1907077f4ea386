/*
 * Stream consumer that removes one item, looked up by id, from the activity's list and from the
 * adapter's data. The id is recorded in LorsaLinCache.removedIds even when it is not found in the
 * list.
 */
package app.edge.batch.operation.listener;

import android.util.Log;
import com.selvotra.mind.module.edge.batch.operation.view.LorsaLinOperationActivity;
import com.selvotra.utils.LogUtils;

import lorsalin.selection.LorsaLinCache;

import app.util.text.StringHelper;

public final class EdgeRemover implements com.annimon.stream.function.Consumer {
    public final LorsaLinOperationActivity activity;
    
    public EdgeRemover(LorsaLinOperationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void accept(Object id) {
        int targetPosition = this.activity.findItemPosition(this.activity.items, (String) id);
        
        LogUtils.log(Log.VERBOSE, LorsaLinOperationActivity.TAG, "removeEdge: targetPosition=" + targetPosition + " id=" + id);
        
        // removedIds is a set, so the contains check only skips an add that would change nothing.
        if (!LorsaLinCache.removedIds.contains(id)) {
            LorsaLinCache.removedIds.add((String) id);
        }
        
        // A negative position means the id is not in items, and then only the cache is updated.
        // Otherwise items and the adapter data both drop the same index before the adapter is
        // notified.
        if (targetPosition >= 0) {
            this.activity.items.remove(targetPosition);
            this.activity.adapter.getData().remove(targetPosition);
            this.activity.adapter.notifyItemRemoved(targetPosition);
            
            LogUtils.log(Log.WARN, LorsaLinOperationActivity.TAG,
                    StringHelper.newStringBuilderOf("removeEdge: mLorsaLinOperationItemList=").append(
                            this.activity.items).toString());
        }
    }
}
