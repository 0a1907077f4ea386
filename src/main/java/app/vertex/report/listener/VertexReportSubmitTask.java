/*
 * A Step that submits a report: on execute it reads the activity's vertex id and selected reason
 * and calls the presenter's model reportVertex with a VertexReportCallback bound to that presenter
 * and id. Both values are read when the step runs, not when it is created.
 */
package app.vertex.report.listener;

import app.rxutil.task.Step;
import app.vertex.report.callback.VertexReportCallback;

import com.selvotra.mind.module.vertex.report.presenter.VertexReportPresenter;
import com.selvotra.mind.module.vertex.report.view.VertexReportActivity;

public class VertexReportSubmitTask extends Step<Void> {

   public final VertexReportActivity activity;

   public VertexReportSubmitTask(VertexReportActivity activity) {
      this.activity = activity;
   }

   @Override
   public void execute() {

      String vertexId = activity.vertexWrapperEntity.id;
      String selectedReason = activity.selectedReason;

      VertexReportPresenter presenter = activity.presenter;
      presenter.model.reportVertex(vertexId, selectedReason, new VertexReportCallback(presenter, vertexId));
   }
}
