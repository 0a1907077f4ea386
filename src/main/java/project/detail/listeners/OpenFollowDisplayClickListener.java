/*
 * On click, turns the activity's favourite vertices into follow entities and then opens the follow
 * display route for the current organisation.
 */
package project.detail.listeners;

import android.view.View;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.follow.convert.FollowVertexFilter;
import app.follow.convert.VertexToFollowEntity;
import app.util.AppUtils;
import app.navigation.AppRouter;
import app.util.text.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OpenFollowDisplayClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public OpenFollowDisplayClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProjectDetailActivity activity1 = this.activity;
        List<VertexWrapperEntity> vertices = activity1.favoriteVertices;
        // Stays null when the favourites list is null or empty, so the stream is built only when
        // there is at least one vertex.
        List followEntities = null;
        if (AppUtils.CollectionUtils.isNotEmpty(vertices)) {
            // Keeps the vertices accepted by a FollowVertexFilter built with false, maps each one
            // through VertexToFollowEntity and collects the results into a List.
            followEntities = (List) StringHelper.createListWrapper(vertices, vertices)
                    .filter(new FollowVertexFilter(false))
                    .map(VertexToFollowEntity.INSTANCE)
                    .collect(com.annimon.stream.Collectors.toList());
        }
        AppRouter router = AppRouter.getInstance();
        String orgId = activity1.mOrg;
        ArrayList followList = (ArrayList) followEntities;
        // Throws NullPointerException before navigation if AppRouter.getInstance returned null.
        Objects.requireNonNull(router);
        // The route is built through ARouter directly, with the org id stored under the data_org
        // key.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/follow/display").withSerializable("data_org", orgId).navigation();
    }
}
