/*
 * Receives a loaded vertex list, marks the activity's categories as loaded and replaces the
 * favourite vertex list with the new vertices. When isFavorite is true, it ends the favourite
 * fragment's refresh and shows the new items there. Otherwise it rebuilds the category pager from
 * the activity's categories.
 */
package project.detail.listeners;

import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.project.detail.common.view.ProjectDetailCommonFragment;
import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.vertex.list2.VertexListUtils;

import java.util.List;

public class VertexListLoadCallback implements VertexListUtils.VertexListCallback {
    public final ProjectDetailActivity activity;
    public final boolean isFavorite;

    public VertexListLoadCallback(ProjectDetailActivity activity, boolean isFavorite) {
        this.activity = activity;
        this.isFavorite = isFavorite;
    }

    @Override
    public void onVerticesLoaded(List<VertexWrapperEntity> vertices) {
        ProjectDetailActivity activity = this.activity;
        boolean fromLocalData = this.isFavorite;
        activity.categoriesLoaded = true;
        // Clearing and then refilling keeps the same list instance, so references to
        // favoriteVertices held elsewhere stay valid.
        activity.favoriteVertices.clear();
        activity.favoriteVertices.addAll(vertices);
        if (fromLocalData) {
            BaseFragment fragment3 = activity.fragmentsByCategory.get("project_detail_category_favorite");
            // If the favourite key maps to no ProjectDetailCommonFragment, neither the refresh nor
            // the list update happens, and the pager is not rebuilt either.
            if (fragment3 instanceof ProjectDetailCommonFragment) {
                ((ProjectDetailCommonFragment) fragment3).finishRefresh();
            }
            BaseFragment fragment = activity.fragmentsByCategory.get("project_detail_category_favorite");
            if (!(fragment instanceof ProjectDetailCommonFragment)) {
                return;
            }
            ProjectDetailCommonFragment fragment2 = (ProjectDetailCommonFragment) fragment;
            fragment2.setItems(activity.favoriteVertices);
            // On this branch the flag passed to showList is always true.
            fragment2.showList(fromLocalData);
            return;
        }
        activity.setupCategoryPager(activity.categories);
    }
}
