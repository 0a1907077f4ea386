/*
 * Keeps the select-all switch in step with the selection tracker: each time the tracker reports
 * whether every item is selected, the flag is logged and the switch's checked state is set to
 * match.
 */
package vertex.subitem.view.listener;

import android.util.Log;
import com.selvotra.mind.module.vertex.subitem.display.view.VertexSubitemDisplayActivity;
import com.selvotra.utils.LogUtils;

import app.vertex.batch.data.SelectionTracker;

public class SelectAllStateListener implements SelectionTracker.SelectionListener {
    public final VertexSubitemDisplayActivity activity;

    public SelectAllStateListener(VertexSubitemDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(boolean allSelected) {
        LogUtils.log(Log.INFO, VertexSubitemDisplayActivity.tag,
                "initVertexSelectHelper: onAllSelected allSelected=" + allSelected);
        // setChecked changes the checked state without a click, so View.OnClickListener handlers
        // on the switch are not invoked by this call.
        activity.selectAllSwitch.setChecked(allSelected);
    }
}
