package com.selvotra.mind.module.project.member.add.action.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.project.model.response.UpdateProjectMemberListResponseEntity;
import com.selvotra.mind.module.project.member.add.action.model.entity.ProjectMemberSearchResultItem;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import java.util.List;
import net.rentarex.callback.ResponseCallback;

/**
 * MVP contract of the member-add fragment: the Model requests, the Presenter binding, the View callbacks.
 */
public interface ProjectMemberAddActionFragmentContract {

    /**
     * Data operations for adding members to a project. Every result reaches the caller through the
     * given DataCache, not a return value.
     */
    abstract class Model extends BaseModel {
        public abstract <T> void searchProjectMembers(String keyword, List<ProjectMemberItem> allMembers, ResponseCallback<T> dataCache);

        public abstract <T> void loadMyAddressBookList(String keyword, ResponseCallback<T> dataCache);

        public abstract <T> void loadMyAddressBookListLocal(boolean isFromLocal, ResponseCallback<T> dataCache);

        public abstract <T> void updateProjectMembers(String projectId, List<String> listAddIds, List<String> listRemoveIds, ResponseCallback<T> dataCache);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Left empty, so nothing is requested when the view attaches.
         */
        @Override
        public void onViewAttached() {

        }
    }

    /**
     * Callbacks the presenter uses to show member lists, search results, selection state, errors and
     * the result of a member update.
     */
    interface View extends BaseView {
        void showToast(String message);

        void showLoadingTip(String message);

        void showNetworkError(String message);

        void showMemberList(List<ProjectMemberItem> list, String enableSelectedMemberIdoId);

        void showSearchResult(String tab, List<ProjectMemberSearchResultItem> list);

        void showEmptyTip(String message);

        void showUpdateResult(UpdateProjectMemberListResponseEntity updateProjectMemberListResponseEntity);

        void showSelectedMembers(List<ProjectMemberItem> list, boolean selectAll);
    }
}
