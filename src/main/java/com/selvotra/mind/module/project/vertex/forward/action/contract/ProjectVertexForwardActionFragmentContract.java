package com.selvotra.mind.module.project.vertex.forward.action.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.project.model.response.ForwardVertexListResponseEntity;
import com.selvotra.mind.module.project.member.add.action.model.entity.ProjectMemberSearchResultItem;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import java.util.List;
import net.rentarex.callback.ResponseCallback;

/**
 * MVP contract of the forward-action fragment: the Model requests, the Presenter binding, the View callbacks.
 */
public interface ProjectVertexForwardActionFragmentContract {

    /**
     * Model contract for the forward-action fragment; both calls report their results through the
     * given callback.
     */
    abstract class Model extends BaseModel {
        public abstract <T> void inviteMembers(final String chatId, final List<ProjectMemberItem> participantList, ResponseCallback<T> callback);

        public abstract <T> void forwardVertex(final String org, final List<String> vertexIdList, List<String> fromIds, final String path, final ResponseCallback<T> callback);
    }

    /**
     * Base presenter for the forward-action fragment; attaching a view starts nothing.
     */
    abstract class Presenter extends BasePresenter<Model, View>{

        @Override
        public void onViewAttached() {

        }
    }

    /**
     * Callbacks the forward-action fragment implements: forward targets, member search results for a
     * project, and error or message text.
     */
    interface View extends BaseView {
        void showForwardVertexList(ForwardVertexListResponseEntity data);

        void showMemberSearchResult(String projectId, List<ProjectMemberSearchResultItem> resultModelList);

        void showError(String error);

        void showMessage(String s);
    }
}
