package com.selvotra.mind.module.project.detail.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.home.model.entity.HomeSearchEdgeResultItem;
import java.util.List;
import net.rentarex.callback.ResponseCallback;

/**
 * MVP contract of the project detail page: the Model requests, the Presenter binding, the View callbacks.
 */
public interface ProjectDetailContract {

    /**
     * Model contract for the project detail page. Every request reports its result through the given
     * ResponseCallback.
     */
    abstract class Model extends BaseMindModel {


        public abstract <T> void loadDailySys(boolean sync, ResponseCallback<T> callback);

        public abstract <T> void loadMember(String keyword, ResponseCallback<T> callback);

        public abstract <T> void loadMembers(List<String> targetIds, ResponseCallback<T> callback);

        public abstract <T> void syncProject(String parentId, boolean sceneContainer, ResponseCallback<T> callback);
    }

    /**
     * Presenter base that binds the detail model and view. Attaching a view triggers no work here.
     */
    abstract class Presenter extends BaseMindPresenter<Model, View> {


        @Override
        public void onViewAttached() {
        }
    }

    /**
     * Callbacks the detail presenter drives. Load, sync and detail failures each have their own error
     * entry.
     */
    interface View extends BaseView {

        void showVertices(List<PureVertexEntity> pureVertexEntities);

        void showLoadError(String message);

        void showSyncError(String message);

        void showDetailError(String message);

        /**
         * The id names the item whose sync state changed, and finished carries its completion flag.
         */
        void showSyncState(String id, boolean finished);

        void showVertexState(PureVertexEntity pureVertexEntity, boolean move2Left, boolean shouldReselectVertexEdgeItem);

        void showAddressBookResults(String keyword, String targetId, List<AddressBookSearchResultItem> entries);

        void showSearchEdgeResults(List<HomeSearchEdgeResultItem> results);
    }
}
