/*
 * Click handler for the management screen. When activity.willAddShare is true it calls
 * submitShareChanges at once. Otherwise it asks activity.helper to show a confirmation with the
 * remove title, description, and cancel and remove button labels.
 */
package app.vertex.share.management.listener;

import android.view.View;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.share.management.view.VertexShareManagementActivity;

import app.util2.ResourceUtils;

public class RemoveClickListener implements View.OnClickListener {

    public final VertexShareManagementActivity activity;

    public RemoveClickListener(VertexShareManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.willAddShare) {
            activity.submitShareChanges();
        }
        else {
            // Without a helper no confirmation can be shown, so the click is ignored rather than
            // submitting without one.
            if (activity.helper == null) {
                return;
            }

            String title = ResourceUtils.getString(R.string.remove_edge_confirm_title);
            String desc = ResourceUtils.getString(R.string.remove_share_confirm_desc);
            String cancel = ResourceUtils.getString(R.string.tips_cancel);
            String remove = ResourceUtils.getString(R.string.tips_remove);
            activity.helper.showWithDesc(title, desc, cancel, remove);
        }
    }
}
