/*
 * Handles a click by closing the edge-delete display screen through its activity's finish, with no
 * other cleanup.
 */
package app.edge.delete.display.listener;

import android.view.View;

import com.selvotra.mind.module.edge.delete.display.view.EdgeDeleteDisplayActivity;

public class FinishClickListener implements View.OnClickListener {

    public final EdgeDeleteDisplayActivity activity;

    public FinishClickListener(EdgeDeleteDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
