package com.selvotra.mind.module.project.member.add.result.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.project.model.response.UpdateProjectMemberListResponseEntity;

import java.util.List;

import net.rentarex.callback.ResponseCallback;

/**
 * MVP contract of the member-add result page: another try for the contacts that failed, and its
 * outcome.
 */
public interface ProjectMemberAddResultFragmentContract {

    abstract class Model extends BaseModel {
        public abstract <T> void updateProjectMembers(String projectId, List<String> addMemberIds, ResponseCallback<T> callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onViewAttached() {
        }
    }

    interface View extends BaseView {
        void showUpdateResult(UpdateProjectMemberListResponseEntity entity);

        void showError(String message);
    }
}
