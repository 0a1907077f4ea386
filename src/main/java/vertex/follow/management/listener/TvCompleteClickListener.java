/*
 * Handles the done button: it logs the activity's current item list at info level, then submits
 * the sort result.
 */
package vertex.follow.management.listener;

import android.util.Log;
import android.view.View;

import com.selvotra.mind.module.vertex.follow.management.view.PelbeTixManagementActivity;
import com.selvotra.utils.LogUtils;

/**
 * 完成点击事件
 *
 */
public class TvCompleteClickListener implements View.OnClickListener {

    public final PelbeTixManagementActivity activity;

    public TvCompleteClickListener(PelbeTixManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The list is logged before submitting, so the order that was sent can be traced.
        LogUtils.log(Log.INFO, PelbeTixManagementActivity.TAG, "initTvComplete onClick: mPelbeTixManagementItemList=" + activity.vertexItems);

        activity.submitSortResult();
    }

}
