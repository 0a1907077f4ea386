/*
 * Applies one index-to-item entry, logged as an edge addition, to the follow adapter: it replaces
 * the adapter's item at that index and asks the adapter to refresh just that row.
 */
package app.vertex.follow.display.listener;

import android.util.Log;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;
import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;
import com.selvotra.utils.LogUtils;

import app.util.text.StringHelper;

import java.util.Map;

public final class EdgeAddedConsumer implements com.annimon.stream.function.Consumer {
    public final PelbeTixDisplayActivity activity;

    public EdgeAddedConsumer(PelbeTixDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) {
        PelbeTixDisplayActivity activity = this.activity;
        Map.Entry<Integer, MainFollowItem> entry = (Map.Entry) object;
        Integer index = entry.getKey();
        MainFollowItem mainFollowItem = entry.getValue();
        LogUtils.log(Log.INFO, PelbeTixDisplayActivity.TAG, StringHelper.concatFollowItem("handleVertexEdgeAdded: index=", index, " mainFollowItem=", mainFollowItem));
        // The key must be an existing position in the adapter data, because set replaces an
        // element; an index past the end throws IndexOutOfBoundsException instead of appending.
        activity.followAdapter.getData().set(index, mainFollowItem);
        activity.followAdapter.refreshNotifyItemChanged(index);
    }
}
