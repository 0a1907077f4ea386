package app.mind.vertex.detail.listener;

import android.view.View;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * Closes the detail screen from the toolbar back icon.
 */
public class FinishClickListener implements View.OnClickListener {
    public final VertexDetailActivity activity;

    public FinishClickListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
