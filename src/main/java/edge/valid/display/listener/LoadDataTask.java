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
        g.d.a.o_2.h(list).e(
                new edge.valid.display.listener.FragmentRefreshConsumer(this)
        );
    }
}
