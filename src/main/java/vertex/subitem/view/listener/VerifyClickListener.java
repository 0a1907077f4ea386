/*
 * Forwards a click to the activity's confirmExit and does nothing else; the clicked view is
 * ignored.
 */
package vertex.subitem.view.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.subitem.display.view.VertexSubitemDisplayActivity;

public class VerifyClickListener implements View.OnClickListener {
    public final VertexSubitemDisplayActivity activity;

    public VerifyClickListener(VertexSubitemDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmExit();
    }
}
