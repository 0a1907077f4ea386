/*
 * Click handler for the remove control. It logs the current item list and, when the activity has a
 * tip popup, shows it with the delete confirmation title and cancel and delete buttons.
 */
package app.vertex.batch.ui;

import android.util.Log;
import android.view.View;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.batch.operation.view.VertexBatchOperationActivity;
import com.selvotra.utils.LogUtils;

import app.util2.ResourceUtils;

public class RemoveContainerClickListener implements View.OnClickListener {
    public final VertexBatchOperationActivity activity;

    public RemoveContainerClickListener(VertexBatchOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtils.log(Log.INFO, VertexBatchOperationActivity.tag,
                "initRemoveContainer onClick: mVertexBatchOperationItemList=" + activity.items);

        // Nothing is deleted here. Without a popup the click only logs, and with one it only opens
        // the dialog.
        if (activity.tipPopup != null) {
            String title = ResourceUtils.getString2(R.string.delete_vertex_list_confirm_title);
            String cancelBtn = ResourceUtils.getString2(R.string.tips_cancel);
            String confirmBtn = ResourceUtils.getString2(R.string.tips_delete);
            activity.tipPopup.showWithText(title, cancelBtn, confirmBtn);
        }
    }
}
