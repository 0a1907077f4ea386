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
        // Collected into an ArrayList so the id list can be passed through withSerializable.
        ArrayList<String> res = (ArrayList<String>) g.d.a.o_2.h(this.activity.items).f(BatchIdFunction.INSTANCE).a(g.d.a.c.a(ArrayList::new));
        AppRouter router = AppRouter.getInstance();
        String orgId = activity.orgId;
        Objects.requireNonNull(router);
        // Opens the batch operation route with the org id and id list as extras.
        g.b.a.a.b.a.b().a("/vertex/isolated/batch/operation").withSerializable("data_org", orgId)
                .withSerializable("data_vertex_id_list", res).navigation();
    }
}
