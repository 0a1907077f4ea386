/*
 * Click handler that starts MarkAllReadTask right away through RxUtils, but only when the
 * activity's wrapper list is not empty; with an empty list the click does nothing.
 */
package edge.valid.display.listener;

import android.view.View;

import java.util.List;

public class LoadTaskClickListener implements View.OnClickListener {

    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public LoadTaskClickListener(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List list = activity.vertexWrapperEntities;
        if (app.util.AppUtils.INSTANCE.isNotEmpty(list)) {
            app.rxutil.RxUtils.runTaskNow(new edge.valid.display.listener.MarkAllReadTask(activity));
        }
    }
}
