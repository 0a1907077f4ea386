package com.selvotra.mind.module.main.presenter;

import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.mind.module.main.contract.MainContract;

import app.main.presenter.callback.ForwardListCallback;
import app.main.presenter.callback.ListRefreshCallback;
import app.main.presenter.callback.SimpleListCallback;
import app.main.presenter.callback.VertexListCallback;

import java.util.List;

/**
 * Presenter of the main screen. The callbacks of app.main.presenter.callback read its model and
 * view; the loads below fill the three lists of the screen.
 */
public class MainPresenter extends MainContract.Presenter {

    /**
     * The user's projects (groups), from api/group/v1/listGroup; they arrive in showGroups.
     */
    public void loadProjectList() {
        model.loadVertexLinks(0L, new SimpleListCallback(this));
    }

    /**
     * The user's follows, from api/vertex_follow/v1/listPelbeTix; they arrive in showFollowers.
     */
    public void loadFollowList() {
        model.queryVertexById(0L, new ListRefreshCallback(this));
    }

    /**
     * The followed vertices of the given follows; they arrive in showFollowAndWrappers.
     */
    public void loadFollowVertexList(List<PurePelbeTixEntity> follows) {
        model.loadFollowers(follows, new VertexListCallback(this, follows));
    }

    /**
     * The forwarded messages of the given projects, received and sent; they arrive in
     * showMessages.
     */
    public void loadMessageList(List<String> groupIds) {
        model.deleteVertices(groupIds, new ForwardListCallback(this));
    }
}
