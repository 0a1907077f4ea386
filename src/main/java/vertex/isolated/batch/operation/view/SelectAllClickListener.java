/*
 * Handles clicks on the select-all container by logging the current selected ids. It then calls
 * the same static handleSelectAll that the icon listener uses, so both controls have the same
 * effect.
 */
package vertex.isolated.batch.operation.view;

import android.util.Log;
import android.view.View;

import com.selvotra.mind.module.vertex.isolated.batch.operation.view.VertexIsolatedBatchOperationActivity;
import com.selvotra.utils.LogUtils;

import app.util.text.StringHelper;

public class SelectAllClickListener implements View.OnClickListener {

    public final VertexIsolatedBatchOperationActivity activity;

    public SelectAllClickListener(VertexIsolatedBatchOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtils.log(Log.INFO, VertexIsolatedBatchOperationActivity.TAG, StringHelper.newStringBuilderOf("initSelectAllContainer onClick: mVertexSelectHelper.getVertexSelectedSet()=").append(this.activity.edgeSelectHelper.selectedIds).toString());
        VertexIsolatedBatchOperationActivity.handleSelectAll(this.activity);
    }
}
