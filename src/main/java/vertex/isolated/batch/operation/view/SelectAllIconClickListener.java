/*
 * Handles clicks on the select-all icon. It logs the activity's full display item list rather than
 * the selected ids, then calls the same static handleSelectAll as the container listener, so
 * tapping either control does the same thing.
 */
package vertex.isolated.batch.operation.view;

import android.util.Log;
import android.view.View;

import com.selvotra.mind.module.vertex.isolated.batch.operation.view.VertexIsolatedBatchOperationActivity;
import com.selvotra.utils.LogUtils;

import app.util.text.StringHelper;

public class SelectAllIconClickListener implements View.OnClickListener {
    public final VertexIsolatedBatchOperationActivity activity;

    public SelectAllIconClickListener(VertexIsolatedBatchOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtils.log(Log.INFO, VertexIsolatedBatchOperationActivity.TAG, StringHelper.newStringBuilderOf("initSelectAllIcon onClick: mVertexIsolatedBatchOperationItemList=").append(this.activity.displayItems).toString());
        VertexIsolatedBatchOperationActivity.handleSelectAll(this.activity);
    }
}
