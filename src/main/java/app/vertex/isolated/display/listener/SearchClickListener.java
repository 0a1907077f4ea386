/*
 * Click handler that opens the isolated search route, passing the activity's org and the ids of
 * all listed items. The ids are mapped in list order into an ArrayList so the list can be put as a
 * Serializable extra.
 */
package app.vertex.isolated.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.isolated.display.view.VertexIsolatedDisplayActivity;

import app.navigation.AppRouter;

import java.util.ArrayList;
import java.util.Objects;

public class SearchClickListener implements View.OnClickListener {

    public final VertexIsolatedDisplayActivity activity;

    public SearchClickListener(VertexIsolatedDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> res = (ArrayList<String>) com.annimon.stream.Stream.of(this.activity.items).map(SearchIdFunction.INSTANCE).collect(com.annimon.stream.Collectors.toCollection(ArrayList::new));
        AppRouter router = AppRouter.getInstance();
        String orgId = activity.mOrg;
        // Only the router instance is null-checked here; the org value is passed on as it is.
        Objects.requireNonNull(router);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/isolated/search").withSerializable("data_org", orgId)
                .withSerializable("data_vertex_id_list", res).navigation();
    }
}
