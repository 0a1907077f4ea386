package com.selvotra.mind.module.project.member.remove.action.contract;

import androidx.annotation.NonNull;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.project.model.response.UpdateProjectMemberListResponseEntity;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

public interface ProjectMemberRemoveActionFragmentContract {
    abstract class Model extends BaseModel {
        /**
         * Sends one change for groupId, with uids to add and uids to remove. The result comes back
         * through callback, typed by the caller.
         */
        public abstract <T> void updateProjectMembers(String groupId,
                                                      List<String> addMemberList,
                                                      List<String> subMemberList,
                                                      final ResponseCallback<T> callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Nothing to load on attach, because the fragment builds its own member list.
         */
        @Override
        public void onViewAttached() {
        }
    }

    /**
     * Outcome of a member-list update. On failure only a message string is passed.
     */
    interface View extends BaseView {
        void onUpdateProjectMemberListSuccess(@NonNull final UpdateProjectMemberListResponseEntity result);

        void onUpdateProjectMemberListFailure(final String message);
    }
}
