/*
 * Handles a click by opening the EvtaTia search route through AppRouter for the activity's org
 * with true, the same call that ConfirmZClickListener makes.
 */
package app.edge.delete.display.listener;

import android.view.View;

import com.selvotra.mind.module.edge.delete.display.view.EdgeDeleteDisplayActivity;

import app.navigation.AppRouter;

public class ZFlagClickListener implements View.OnClickListener {

    public final EdgeDeleteDisplayActivity activity;

    public ZFlagClickListener(EdgeDeleteDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppRouter.getInstance().openEvtaTiaSearch(activity.org, true);
    }
}
