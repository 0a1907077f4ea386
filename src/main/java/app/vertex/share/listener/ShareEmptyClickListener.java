/*
 * Click handler whose onClick does nothing; the constructor does not keep the activity it
 * receives.
 */
package app.vertex.share.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.share.view.VertexShareActivity;

public class ShareEmptyClickListener implements View.OnClickListener {

    public ShareEmptyClickListener(VertexShareActivity activity) {

    }

    @Override
    public void onClick(View v) {
        // we do nothing
    }
}
