/*
 * Receives the all-selected signal and sets the select-all icon to the green selected drawable or
 * to the grey unselected one.
 */
package app.edge.batch.operation.listener;

import android.util.Log;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.batch.operation.view.LorsaLinOperationActivity;
import com.selvotra.utils.LogUtils;

import lorsalin.selection.SelectionHelper;

public class SelectAllListener implements SelectionHelper.AllSelectedListener {
    public final LorsaLinOperationActivity activity;
    
    public SelectAllListener(LorsaLinOperationActivity activity) {
        this.activity = activity;
    }
    
    public void onAllSelected(boolean isAllSelected) {
        LogUtils.log(Log.INFO, LorsaLinOperationActivity.TAG, "initEdgeSelectHelper: onAllSelected allSelected=" + isAllSelected);
        
        int selectAllIconId;
        
        // Within SelectionHelper this is only called with true, at the moment the selected count
        // reaches maxCount.
        if (isAllSelected) {
            selectAllIconId = R.drawable.select_green;
        } else {
            selectAllIconId = R.drawable.unselect_gray;
        }
        
        this.activity.selectAllIcon.setImageResource(selectAllIconId);
    }
}
