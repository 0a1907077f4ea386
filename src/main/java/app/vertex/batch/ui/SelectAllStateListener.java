/*
 * Keeps the select-all icon in step with the tracker: each notification is logged, and the icon
 * shows the green selected drawable when all items are selected or the gray one otherwise.
 */
package app.vertex.batch.ui;

import android.util.Log;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.batch.operation.view.VertexBatchOperationActivity;
import com.selvotra.utils.LogUtils;

import app.vertex.batch.data.SelectionTracker;

public class SelectAllStateListener implements SelectionTracker.SelectionListener {
    public final VertexBatchOperationActivity activity;

    public SelectAllStateListener(VertexBatchOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(boolean allSelected) {
        LogUtils.log(Log.INFO, VertexBatchOperationActivity.tag,
                "initVertexSelectHelper: onAllSelected allSelected=" + allSelected);
        int resId = allSelected ? R.drawable.select_green : R.drawable.unselect_gray;
        // Also runs on each deselect and clear, so the icon is set to gray again even when it
        // already was.
        activity.selectAllIcon.setImageResource(resId);
    }
}
