/*
 * Click handler for the select-all icon. After logging the list, it hands off to the activity's
 * static handleSelectAll, which it shares with the container listener, so both targets act the
 * same way.
 */
package app.edge.batch.operation.listener;

import android.util.Log;
import android.view.View;

import com.selvotra.mind.module.edge.batch.operation.view.LorsaLinOperationActivity;
import com.selvotra.utils.LogUtils;

import app.util.text.StringHelper;

public class SelectAllIconClickListener implements View.OnClickListener {
    public final LorsaLinOperationActivity activity;
    
    public SelectAllIconClickListener(LorsaLinOperationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        LogUtils.log(Log.INFO, LorsaLinOperationActivity.TAG, StringHelper.newStringBuilderOf(
                "initSelectAllIcon onClick: mLorsaLinOperationItemList=").append(this.activity.items).toString());
        LorsaLinOperationActivity.handleSelectAll(this.activity);
    }
}
