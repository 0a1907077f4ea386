/*
 * Shows the stop-sharing confirmation dialog when the stop control is tapped. The dialog's title,
 * cancel label and confirm label are read from string resources. Nothing happens if the activity
 * holds no dialog.
 */
package vertex.share.authorization.view;

import android.view.View;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.share.authorization.view.VertexShareAuthorizationActivity;

import app.ui.confirmdialog.ConfirmDialog;
import app.util2.ResourceUtils;

public class VertexShareAuthorizationStopClickListener implements View.OnClickListener {
    public final VertexShareAuthorizationActivity activity;

    public VertexShareAuthorizationStopClickListener(VertexShareAuthorizationActivity vertexShareAuthorizationActivity) {
        this.activity = vertexShareAuthorizationActivity;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog confirmHelper = this.activity.dataLoader;
        if (confirmHelper != null) {
            // The strings are resolved again on each tap rather than cached, so they follow the
            // current resource configuration.
            String string2 = ResourceUtils.getString2(R.string.stop_share_vertex_confirm_title);
            String string22 = ResourceUtils.getString2(R.string.tips_cancel);
            String string23 = ResourceUtils.getString2(R.string.tips_confirm_stop);
            this.activity.dataLoader.showWithText(string2, string22, string23);
        }
    }
}
