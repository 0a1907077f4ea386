/*
 * A click on the container logs the activity's current item list at INFO level and then runs the
 * activity's static select-all handler.
 */
package vertex.subitem.view.listener;

import android.util.Log;
import android.view.View;

import com.selvotra.mind.module.vertex.subitem.display.view.VertexSubitemDisplayActivity;
import com.selvotra.utils.LogUtils;

public class SelectAllContainerClickListener implements View.OnClickListener {
    public final VertexSubitemDisplayActivity activity;

    public SelectAllContainerClickListener(VertexSubitemDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The log is written before the handler runs, so it shows the items as they stood before
        // handleSelectAll.
        LogUtils.log(Log.INFO, VertexSubitemDisplayActivity.tag,
                "initSelectAllContainer onClick: mVertexSubitemDisplayItemList=" + activity.items);
        VertexSubitemDisplayActivity.handleSelectAll(activity);
    }
}
