/*
 * Task that marks as read each wrapper in the activity's list whose id is a foreign edge. It
 * filters the list with ValidIdPredicate and passes each match to MarkReadConsumer, which clears
 * the foreign mark, stores a version time and posts a badge-clear event.
 */
package edge.valid.display.listener;

import java.util.List;
import java.util.Objects;

public class MarkAllReadTask extends app.rxutil.task.Task<Void> {

    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public MarkAllReadTask(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        List<com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity> edgeUnsavedEntities = activity.vertexWrapperEntities;
        // Wrappers whose id is not reported as a foreign edge are skipped, so they get no version
        // update and no event.
        com.annimon.stream.Stream.of(edgeUnsavedEntities).filter(edge.valid.display.listener.ValidIdPredicate.INSTANCE).forEach(new edge.valid.display.listener.MarkReadConsumer(this));
    }

    /**
     * cancel shows an icon toast with the success drawable and the read-all success text, after
     * null-checking the activity.
     */
    @Override
    public void cancel() {
        com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity displayActivity = this.activity;
        String message = app.util2.ResourceUtils.getString(com.selvotra.mind.module.R.string.tips_read_all_success);
        Objects.requireNonNull(displayActivity);
        app.ui.tip.ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, message);
    }
}
