/*
 * Click handler that opens the isolated display route through ARouter and passes the activity's
 * org as a serializable extra.
 */
package edge.valid.display.listener;

import android.view.View;

import java.util.Objects;

public class IsolatedNavigationClickListener implements View.OnClickListener {

    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public IsolatedNavigationClickListener(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity evtaTiaDisplayActivity = this.activity;
        Objects.requireNonNull(evtaTiaDisplayActivity);
        app.navigation.AppRouter appRouter = app.navigation.AppRouter.getInstance();
        String org = evtaTiaDisplayActivity.org;
        Objects.requireNonNull(appRouter);
        // The path string must match a route registered with ARouter, and the receiving screen
        // must read the org under the key "data_org".
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/isolated/display").withSerializable("data_org", org).navigation();
    }
}
