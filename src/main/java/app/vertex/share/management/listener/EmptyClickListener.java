/*
 * Click handler whose onClick does nothing; the constructor does not keep the activity it
 * receives.
 */
package app.vertex.share.management.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.share.management.view.VertexShareManagementActivity;

public class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(VertexShareManagementActivity activity) {

    }

    @Override
    public void onClick(View v) {
        // we do nothing
    }
}
