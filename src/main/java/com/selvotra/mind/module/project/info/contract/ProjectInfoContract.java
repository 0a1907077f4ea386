package com.selvotra.mind.module.project.info.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import net.rentarex.callback.ResponseCallback;

/**
 * MVP contract of the project info page: the Model requests, the Presenter binding, the View callbacks.
 */
public interface ProjectInfoContract {

    /**
     * Model contract for the project info page: update, member update, delete and quit. Each reports
     * through a ResponseCallback.
     */
    abstract class Model extends BaseModel {

        public abstract <T> void updateProjectInfo(String parentId, String currentMindId, String body, ResponseCallback<T> callback);

        public abstract <T> void updateProjectMember(String source, String sourceUrl, String projectNameColor, ResponseCallback<T> callback);

        public abstract <T> void deleteProject(String targetId, ResponseCallback<T> callback);

        public abstract <T> void quitProject(String currentMindId, ResponseCallback<T> callback);
    }

    /**
     * Presenter base that binds the info model and view. Attaching a view triggers no work here.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onViewAttached() {
        }
    }

    /**
     * Each operation has a success and an error callback, and each carries a message for the view to
     * show.
     */
    interface View extends BaseView {

        void showGroupInfo(PureGroupEntity pureGroupEntity);

        void showSyntaxCheckUpdateError(String message);

        void showDeleteSuccess(String message);

        void showQuitSuccess(String message);

        void showGroupDetail(PureGroupEntity pureGroupEntity);

        void showUpdateError(String message);

        void showDeleteError(String message);

        void showQuitError(String message);
    }
}
