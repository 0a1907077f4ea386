/*
 * Handles a delete click by logging the currently selected ids. It then hands a new DeleteTask to
 * the activity's click throttle instead of running the deletion directly.
 */
package vertex.isolated.batch.operation.view;

import android.util.Log;
import android.view.View;

import com.selvotra.mind.module.vertex.isolated.batch.operation.view.VertexIsolatedBatchOperationActivity;
import com.selvotra.utils.LogUtils;

import app.rxutil.Debouncer;
import app.util.text.StringHelper;

public class DeleteClickListener implements View.OnClickListener {

    public final VertexIsolatedBatchOperationActivity activity;

    public DeleteClickListener(VertexIsolatedBatchOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtils.log(Log.INFO, VertexIsolatedBatchOperationActivity.TAG, StringHelper.newStringBuilderOf("initTvDelete onClick: mVertexSelectHelper.getVertexSelectedSet()=").append(this.activity.edgeSelectHelper.selectedIds).toString());
        Debouncer rxDebouncer = this.activity.clickThrottle;
        // The task goes through the activity's shared Debouncer subject, so that subject's
        // handling decides when and how often the delete runs. A fresh task is built on each
        // click.
        rxDebouncer.subject.onNext(new DeleteTask(this.activity));
    }
}
