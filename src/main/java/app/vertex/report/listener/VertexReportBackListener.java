/*
 * Back button listener that leaves the report screen by finishing its VertexReportActivity.
 */
package app.vertex.report.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.report.view.VertexReportActivity;

public class VertexReportBackListener implements View.OnClickListener {

	public final VertexReportActivity activity;

	public VertexReportBackListener(VertexReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
