/*
 * Declares the MVP contract for the vertex detail screen. The model loads edges, adds and removes
 * edges singly or in bulk, creates vertices, searches by keyword and looks up isolated vertices,
 * each answering through a ResponseCallback whose type the caller chooses. The view has a success
 * and a failure callback per operation group. It also has two default hooks that log through
 * methods reached via BaseView.
 */
package com.selvotra.mind.module.vertex.detail.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * @desc: Contact of [VertexDetailFragment]
 */
public interface VertexDetailContract {

    abstract class Model extends BaseMindModel {

        public abstract <T> void loadEdge(String vertexId, ResponseCallback<T> callback);

        public abstract <T> void loadEdgeList(List<String> vertexIdList, ResponseCallback<T> callback);

        public abstract <T> void addEdge(String currentVertexId, RealmVertexEntity targetVertex, String relation, ResponseCallback<T> callback);

        public abstract <T> void addEdgeList(String currentVertexId, List<RealmVertexEntity> targetVertexList, String relation, ResponseCallback<T> callback);

        /**
         * removeEdge takes one pair of vertices, while removeEdgeList detaches a list of vertices
         * from one target. Both pass forceRemove through unchanged.
         */
        public abstract <T> void removeEdge(String currentVertexId, String targetVertexId, boolean forceRemove, ResponseCallback<T> callback);

        public abstract <T> void removeEdgeList(List<String> vertexIdList, String targetVertexId, boolean forceRemove, ResponseCallback<T> callback);

        public abstract <T> void addVertex(String parentId, String name, String env, String data, String remark, ResponseCallback<T> callback);

        /**
         * Unlike addVertex, the bulk form takes the names first and the parent second, and carries
         * no env, data or remark.
         */
        public abstract <T> void addVertexList(List<String> names, String parentId, ResponseCallback<T> callback);

        public abstract <T> void searchKeyword(String search, ResponseCallback<T> callback);

        public abstract <T> void loadIsolatedVertexList(String search, boolean includeMe, ResponseCallback<T> callback);
    }

    interface View extends BaseView {

        void onLoadEdgeSuccess(VertexWrapperEntity vertexWrapperEntity, boolean needRefresh);

        void onLoadEdgeFailure(String errorMsg);

        void onLoadEdgeListSuccess(List<VertexWrapperEntity> vertexWrapperEntityList);

        void onLoadEdgeListFailure(String error);

        void onAddEdgeSuccess(final String lineId, PureVertexEntity pureVertexEntity);

        void onAddEdgeFailure(String errorMsg);

        void onAddEdgeListSuccess(List<PureVertexEntity> newVertexEntityList);

        void onAddEdgeListFailure(String errorMsg);

        void onRemoveEdgeSuccess(PureVertexEntity pureVertexEntity, List<PureVertexEntity> newVertexEntityList, boolean aboutNote);

        void onRemoveEdgeFailure(String errorMsg);

        void onRemoveEdgeListSuccess(PureVertexEntity pureVertexEntity, List<PureVertexEntity> parentList, boolean aboutNote, boolean removeFromDaily);

        void onRemoveEdgeListFailure(String errorMsg);

        void onAddVertexSuccess(PureVertexEntity pureVertexEntity);

        void onAddVertexFailure(String errorMsg);

        void onAddVertexListSuccess(List<PureVertexEntity> pureVertexEntityList);

        void onAddVertexListFailure(String errorMsg);

        void onFuzzyFindAddressBookSuccess(String originalKeyword, String keyword, List<AddressBookSearchResultItem> addressBookSearchResultItemList);

        void onFuzzyFindAddressBookFailure(String error);

        void onFuzzyFindVertexSuccess(List<PureVertexEntity> pureVertexEntityList);

        void onFuzzyFindVertexFailure(String errorMsg);

        /**
         * Called after each answered request, once its own success callback has run.
         */
        default void onRequestSuccess() {
            // logDebug comes from the BaseView hierarchy, so an implementation that overrides it,
            // or overrides this default, changes what runs after a success.
            logDebug();
        }

        /**
         * Called after each failed request, once its own failure callback has run.
         */
        default void onRequestFailure() {
            // An implementation that overrides onRequestFailure replaces this logError call and
            // must call logError itself to keep the logging.
            logError();
        }
    }

    /**
     * The model does the requests; the presenter only binds it to the view.
     */
    abstract class Presenter extends BaseMindPresenter<Model, View> {

        /**
         * Attaching the view starts no request here; a concrete presenter issues model calls
         * itself or overrides this method.
         */
        @Override
        public void onViewAttached() {

        }
    }
}
