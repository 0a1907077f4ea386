package com.selvotra.mind.module.main.presenter;

import com.selvotra.data.center.notification.model.entity.NotificationForwardEntity;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.mind.module.main.contract.MainContract;

import app.main.presenter.callback.ForwardListCallback;
import app.main.presenter.callback.IncrementalRefreshCallback;
import app.main.presenter.callback.IncrementalUpdateCallback;
import app.main.presenter.callback.NotificationForwardCallback;
import app.main.presenter.callback.VertexListCallback;

import java.util.List;
import java.util.Map;

/**
 * Presenter of the main screen. The callbacks of app.main.presenter.callback read its model and
 * view; the loads below fill the three lists of the screen.
 */
public class MainPresenter extends MainContract.Presenter {

    /**
     * The user's projects (groups) from the server, every increment since version 0; they arrive
     * in showGroupList, the last one flagged latest.
     */
    public void loadProjectList(boolean refresh) {
        model.loadGroupVertices(0L, new IncrementalUpdateCallback(this, refresh));
    }

    /**
     * The user's follows from the server, every increment since version 0; they arrive in
     * showFollowList, the last one flagged latest.
     */
    public void loadFollowList(boolean refresh) {
        model.queryGroupById(0L, new IncrementalRefreshCallback(this, refresh));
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

    /**
     * The vertices (with their edges) of the projects into the local store, every increment since
     * the given versions; the flags travel with the request and come back with the changes in
     * showIncrementalVertices.
     */
    public void syncGroupVertexList(Map<String, Long> versionMap, boolean needShowRedDot, boolean isDelete, boolean isUpdate, NotificationForwardEntity forward, boolean needWelcomeTips, boolean needSaveDailyUpdate, boolean removeFromDaily) {
        model.forwardNotifications(versionMap, needShowRedDot, isDelete, isUpdate, forward, needWelcomeTips, needSaveDailyUpdate, removeFromDaily,
                new NotificationForwardCallback(this, needShowRedDot, isDelete, isUpdate, forward, needWelcomeTips, needSaveDailyUpdate, removeFromDaily));
    }
}
