/*
 * Handles the complete button: it logs the activity's current item list and then asks the activity
 * to finish the batch operation with the flag false.
 */
package app.edge.batch.operation.listener;

import android.util.Log;
import android.view.View;

import com.selvotra.mind.module.edge.batch.operation.view.LorsaLinOperationActivity;
import com.selvotra.utils.LogUtils;

import app.util.text.StringHelper;

public class CompleteClickListener implements View.OnClickListener {
    public final LorsaLinOperationActivity activity;
    
    public CompleteClickListener(LorsaLinOperationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        //完成
        LogUtils.log(Log.INFO, LorsaLinOperationActivity.TAG, StringHelper.newStringBuilderOf(
                "initTvComplete onClick: mLorsaLinOperationItemList=").append(this.activity.items).toString());
        // This path passes false; DeleteConfirmListener passes true only after selected items have
        // been removed.
        boolean needFinishActivity = false;
        this.activity.handleOperationComplete(needFinishActivity);
    }
}
