/*
 * Click handler that opens the batch operation route, passing the activity's org and the ids of
 * every item currently listed. The ids are gathered in list order into an ArrayList so they can be
 * put as a Serializable extra.
 */
package app.vertex.isolated.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.isolated.display.view.VertexIsolatedDisplayActivity;

import app.navigation.AppRouter;

import java.util.ArrayList;
import java.util.Objects;

public class BatchOperationClickListener implements View.OnClickListener {

    public final VertexIsolatedDisplayActivity activity;

    public BatchOperationClickListener(VertexIsolatedDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> res = (ArrayList<String>) com.annimon.stream.Stream.of(this.activity.items).map(BatchIdFunction.INSTANCE).collect(com.annimon.stream.Collectors.toCollection(ArrayList::new));
        AppRouter router = AppRouter.getInstance();
        String orgId = activity.mOrg;
        // Only the router instance is null-checked; the navigation itself goes through ARouter.
        Objects.requireNonNull(router);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/isolated/batch/operation").withSerializable("data_org", orgId)
                .withSerializable("data_vertex_id_list", res).navigation();
    }
}
