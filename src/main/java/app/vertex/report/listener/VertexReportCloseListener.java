/*
 * Close button listener for the report screen; a click finishes the VertexReportActivity, the same
 * action as the back listener.
 */
package app.vertex.report.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.report.view.VertexReportActivity;

public class VertexReportCloseListener implements View.OnClickListener {

    public final VertexReportActivity activity;

    public VertexReportCloseListener(VertexReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
