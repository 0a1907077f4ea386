/*
 * On click, pushes a new VertexReportSubmitTask into the activity's throttler subject instead of
 * submitting directly, so every submit goes through that stream.
 */
package app.vertex.report.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.report.view.VertexReportActivity;

public class VertexReportSubmitListener implements View.OnClickListener {

	public final VertexReportActivity activity;

	public VertexReportSubmitListener(VertexReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.throttler.subject.onNext(new VertexReportSubmitTask(activity));
	}
}
