/*
 * Step that reapplies the activity's display settings to every fragment in activity.fragments. It
 * runs FragmentRefreshConsumer over them one at a time, in list order, with this task as the
 * source of the activity.
 */
package edge.valid.display.listener;

import java.util.List;

public class LoadDataTask extends app.rxutil.task.Step<Void> {

    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public LoadDataTask(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        List<com.selvotra.common.mvx.mvp.base.BaseFragment> list = activity.fragments;
        com.annimon.stream.Stream.of(list).forEach(
                new edge.valid.display.listener.FragmentRefreshConsumer(this)
        );
    }
}
