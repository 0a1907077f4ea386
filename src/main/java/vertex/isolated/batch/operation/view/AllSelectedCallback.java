/*
 * Reacts to changes in whether all items are selected. It logs the new state, then sets the
 * activity's select-all icon to a green selected drawable or a gray unselected one.
 */
package vertex.isolated.batch.operation.view;

import android.util.Log;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.isolated.batch.operation.view.VertexIsolatedBatchOperationActivity;
import com.selvotra.utils.LogUtils;

import app.util.text.StringHelper;
import app.vertex.batch.data.SelectionTracker;

public class AllSelectedCallback implements SelectionTracker.SelectionListener {

    public final VertexIsolatedBatchOperationActivity activity;

    public AllSelectedCallback(VertexIsolatedBatchOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(boolean allSelect) {
        LogUtils.log(Log.INFO, VertexIsolatedBatchOperationActivity.TAG, StringHelper.concatBoolean("initEdgeSelectHelper: onAllSelected allSelected=", allSelect));
        // Only the boolean from the tracker decides the icon, so true gives select_green and false
        // gives unselect_gray, with no item counting here.
        int imageRes = allSelect ? R.drawable.select_green : R.drawable.unselect_gray;
        this.activity.selectAllIcon.setImageResource(imageRes);
    }
}
