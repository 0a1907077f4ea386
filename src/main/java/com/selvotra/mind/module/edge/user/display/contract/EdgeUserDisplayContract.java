package com.selvotra.mind.module.edge.user.display.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * Contract for the screen of the edges shared with one contact. The view's success callback
 * receives the uid and filter flag along with the list, matching the request that produced it.
 */
public interface EdgeUserDisplayContract {
    abstract class Model extends BaseMindModel {
        public abstract <T> void cleanQuitProjectMemberList(String id, List<String> memberIds, ResponseCallback<T> callback);

        public abstract <T> void findEdge(String id, ResponseCallback<T> callback);

        public abstract <T> void loadVertexList(String id, boolean excludeOrgId, ResponseCallback<T> callback);

        public abstract <T> void listEdges(String foreigner, boolean foreignerCreateOnly, ResponseCallback<T> callback);
    }

    interface View extends BaseView {
        void onLoadVertexListSuccess(List<VertexWrapperEntity> list, String uid, boolean isFilter);
        void onLoadUserEdgeListFailure(String msg);

        void onCleanQuitProjectMemberListSuccess(String groupId, List<String> memberIds);
        void onCleanQuitProjectMemberListFailure(String msg);

        void onFuzzyFindAddressBookSuccess(String originalKeyword, String keyword, List<AddressBookSearchResultItem> records);
        void onFuzzyFindAddressBookFailure(String msg);

        void onFuzzyFindVertexSuccess(List<PureVertexEntity> list);
        void onFuzzyFindVertexFailure(String msg);
    }

    abstract class Presenter extends BaseMindPresenter<Model, View> {
        /**
         * onViewAttached does nothing; loading begins only through the model.
         */
        @Override
        public void onViewAttached() {
        }
    }
}
