/*
 * Click handler that calls finish on the management activity it was built with.
 */
package app.vertex.share.management.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.share.management.view.VertexShareManagementActivity;

public class CloseClickListener implements View.OnClickListener {

    public final VertexShareManagementActivity activity;

    public CloseClickListener(VertexShareManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
