/*
 * Defines the three roles of the home screen's model-view-presenter split: the View gets one
 * result callback per operation, the Model starts each operation and reports through an
 * HttpCallback, and the abstract Presenter sits between them as BasePresenter<Model, View>. Every
 * Presenter method shares its name with a Model method, but none takes a callback, and several add
 * display, paging or retention arguments that the Model method lacks. An implementation therefore
 * has to keep those extra values across the asynchronous Model call and hand them back in the
 * matching onXxxSuccess or onXxxFailure View callback, whose parameters often carry the same
 * names.
 */
package com.selvotra.mind.module.home.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.home.model.entity.HomeSearchEdgeResultItem;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.List;

/**
 * Only groups the nested types and has no members of its own, so implementers refer to
 * HomeContract.View, HomeContract.Model and HomeContract.Presenter.
 */
public interface HomeContract {

    /**
     * Implemented by the screen, and every operation ends in one of these callbacks; failures
     * carry only a message string, except deleteVertexList, loadEdgeList and updateVertex, whose
     * failure callbacks also echo request flags.
     */
    interface View extends BaseView {
        void onFuzzyFindAddressBookFailure(String errorMessage);

        void onFuzzyFindAddressBookSuccess(List<AddressBookSearchResultItem> addressBookList);

        void onFuzzyFindVertexFailure(String error);

        void onFuzzyFindVertexSuccess(List<PureVertexEntity> vertexList);

        void onLoadForeignEdgeListFailure(String error);

        /**
         * showLoading, showDialog and showToast are the flags given to
         * Presenter.loadForeignEdgeList; Model.loadForeignEdgeList takes only the callback, so the
         * presenter has to carry them to this call.
         */
        void onLoadForeignEdgeListSuccess(List<VertexWrapperEntity> edgeList, boolean showLoading, boolean showDialog, boolean showToast);

        void onLoadForeignVertexListFailure(String error);

        void onLoadForeignVertexListSuccess(List<PureVertexEntity> vertexList, boolean isListEmpty, boolean showLoading, boolean showDialog, boolean showToast, boolean isRefresh);

        void onAddVertexFailure(String error);

        void onAddVertexSuccess(PureVertexEntity newVertex);

        void onGenerateIdListFailure(String error);

        /**
         * currentUpdateVersionName returns the value given to Presenter.generateIdList, since
         * Model.generateIdList receives only the id count.
         */
        void onGenerateIdListSuccess(List<String> idList, String currentUpdateVersionName);

        void onDisbandEdgeFailure(String error);

        /**
         * isFirstPage comes from Presenter.disbandEdge; Model.disbandEdge takes only the edge id,
         * and pageInfo here is a list of ids rather than vertex entities.
         */
        void onDisbandEdgeSuccess(PureVertexEntity currentVertex, List<String> pageInfo, boolean isFirstPage);

        void onRemoveEdgeFailure(String error);

        void onRemoveEdgeSuccess(PureVertexEntity currentVertex, List<PureVertexEntity> pageInfo);

        void onUpdateVertexExtendDataFailure(String error);

        /**
         * currentBindVertexIds pairs with the currentBindVertexId argument of
         * Presenter.updateVertexExtendData, which the Model call does not receive.
         */
        void onUpdateVertexExtendDataSuccess(PureVertexEntity currentVertex, String currentBindVertexIds);

        /**
         * Failure side of loadEdge; its success callback is onLoadEdgeSuccess further down, not
         * the line after.
         */
        void onLoadEdgeFailure(String errorMessage);

        void onLoadOwnVertexListFailure(String error);

        /**
         * isFirstPage and isRefresh mirror Presenter.loadOwnVertexList, whose Model counterpart
         * receives only the offset.
         */
        void onLoadOwnVertexListSuccess(List<PureVertexEntity> pageInfo, boolean isFirstPage, boolean isRefresh, boolean isForce);

        void onLoadVertexRecordListFailure(String error);

        /**
         * showDialog reaches both Model.loadVertexRecordList and this callback.
         */
        void onLoadVertexRecordListSuccess(List<PureVertexRecordEntity> vertexRecordList, boolean showDialog);

        void onLoadIsolatedVertexListSuccess(List<PureVertexEntity> pageInfo);

        void onLoadIsolatedVertexListFailure(String errorMessage);

        void onFuzzyFindEdgeSuccess(List<HomeSearchEdgeResultItem> edgeList);

        void onFuzzyFindEdgeFailure(String error);

        void onUpdateVertexRecordSuccess(PureVertexRecordEntity record);

        void onUpdateVertexRecordFailure(String errorMessage);

        void onDeleteVertexRecordListSuccess(List<PureVertexRecordEntity> recordList, boolean refreshVertexRecord, boolean showDialog);

        void onDeleteVertexRecordListFailure(String errorMessage);

        void onBatchLoadVertexRecordListSuccess(List<PureVertexRecordEntity> recordList, boolean refreshEdgeList, boolean showDialog);

        void onBatchLoadVertexRecordListFailure(String errorMessage);

        /**
         * isClearAllVertex appears on both outcomes so the view can tell a clear-all request from
         * a partial delete whether it succeeded or failed; Model.deleteVertexList receives only
         * the id list.
         */
        void onDeleteVertexListSuccess(List<String> deleteVertexIdList, List<PureVertexEntity> vertexList, List<PureVertexEntity> edgeList, boolean isClearAllVertex);

        void onDeleteVertexListFailure(String error, boolean isClearAllVertex);

        void onAddVertexRecordSuccess(PureVertexRecordEntity vertexRecord);

        void onAddVertexRecordFailure(String error);

        /**
         * refreshEdgeList is echoed on failure as well as success, so the view knows which kind of
         * load failed.
         */
        void onLoadEdgeListFailure(String error, boolean refreshEdgeList);

        /**
         * vertexRecordList comes from Presenter.loadEdgeList, not from Model.loadEdgeList, which
         * has no such parameter.
         */
        void onLoadEdgeListSuccess(List<VertexWrapperEntity> edgeList, List<PureVertexRecordEntity> vertexRecordList, boolean refreshEdgeList, boolean clearAllVertex);

        /**
         * refreshEdgeList, clearAllVertex and retainVertexList are the last three arguments of
         * Presenter.loadEdge; Model.loadEdge takes only the edge id.
         */
        void onLoadEdgeSuccess(VertexWrapperEntity edge, boolean refreshEdgeList, boolean clearAllVertex, List<PureVertexEntity> retainVertexList);

        void onLoadFavoriteEdgeListFailure(String error);

        void onLoadFavoriteEdgeListSuccess(List<VertexWrapperEntity> favoriteEdgeList, boolean refreshEdgeList);

        void onAddVertexToFavoriteFailure(String error);

        /**
         * edge and clearAllVertex come from Presenter.addVertexToFavorite; the Model call takes
         * the edge list and edge id but neither of these.
         */
        void onAddVertexToFavoriteSuccess(List<PureVertexEntity> vertexList, boolean refreshVertex, VertexWrapperEntity edge, boolean clearAllVertex);

        void onRemoveVertexFromFavoriteSuccess(PureVertexEntity favoriteEdge, List<PureVertexEntity> vertexList);

        void onRemoveVertexFromFavoriteFailure(String error);

        void onAddVertexHistoryListFailure(String error);

        void onDeleteVertexHistoryListFailure(String error);

        void onAddVertexListFailure(String error);

        void onAddVertexListSuccess(List<PureVertexEntity> addedVertexList);

        void onAddVertexHistoryListSuccess(List<PureVertexEntity> vertexList);

        void onDeleteVertexHistoryListSuccess(List<String> deletedVertexIdList, List<PureVertexEntity> vertexList, List<PureVertexEntity> edgeList);

        void onUpdateVertexRecordListFailure(String error);

        void onUpdateVertexRecordListSuccess(List<PureVertexRecordEntity> vertexRecordList);

        /**
         * The four isUpdate flags say which attributes the request tried to change and are
         * reported on both outcomes, while Model.updateVertex receives only isUpdateName.
         */
        void onUpdateVertexFailure(String error, boolean isUpdateName, boolean isUpdateDescription, boolean isUpdateType, boolean isUpdateIcon, String currentBindVertexId);

        /**
         * isFirstPage comes from Presenter.updateVertex and is not part of the Model call.
         */
        void onUpdateVertexSuccess(PureVertexEntity vertex, List<String> vertexIdList, boolean isUpdateName, boolean isUpdateDescription, boolean isUpdateType, boolean isUpdateIcon, boolean isFirstPage);
    }

    /**
     * Each method starts an operation and reports only through its HttpCallback, returning
     * nothing, so a caller cannot get the result synchronously; T is chosen at each call site, so
     * this interface does not fix the callback's result type.
     */
    interface Model {
        <T> void fuzzyFindAddressBook(String keyword, HttpCallback<T> callback);

        <T> void fuzzyFindVertex(String keyword, HttpCallback<T> callback);

        <T> void loadForeignEdgeList(HttpCallback<T> callback);

        <T> void loadForeignVertexList(long offset, HttpCallback<T> callback);

        <T> void addVertex(String id, String vertexName, String vertexDescription, String vertexIcon, String vertexType, HttpCallback<T> callback);

        <T> void generateIdList(int idCount, HttpCallback<T> callback);

        <T> void disbandEdge(String edgeId, HttpCallback<T> callback);

        <T> void removeEdge(String edgeId, String vertexId, HttpCallback<T> callback);

        <T> void updateVertexExtendData(String vertexId, String extendDataType, String extendDataContent, HttpCallback<T> callback);

        <T> void loadOwnVertexList(long offset, HttpCallback<T> callback);

        <T> void loadVertexRecordList(String vertexId, boolean showDialog, HttpCallback<T> callback);

        <T> void loadIsolatedVertexList(HttpCallback<T> callback);

        <T> void fuzzyFindEdge(List<String> keywordList, HttpCallback<T> callback);

        <T> void deleteVertexRecordList(List<String> recordIdList, HttpCallback<T> callback);

        <T> void batchLoadVertexRecordList(List<String> vertexIdList, boolean keepVertexRecord, HttpCallback<T> callback);

        <T> void deleteVertexList(List<String> vertexIdList, HttpCallback<T> callback);

        <T> void loadEdgeList(List<String> edgeIdList, boolean keepVertexRecord, HttpCallback<T> callback);

        <T> void loadEdge(String edgeId, HttpCallback<T> callback);

        <T> void loadFavoriteEdgeList(HttpCallback<T> callback);

        <T> void addVertexToFavorite(List<VertexWrapperEntity> edgeList, String edgeId, HttpCallback<T> callback);

        <T> void removeVertexFromFavorite(String edgeId, HttpCallback<T> callback);

        <T> void updateVertexRecord(String recordId, String recordContent, List<String> imageIdList, HttpCallback<T> callback);

        <T> void updateVertex(String vertexId, List<String> vertexTypeIdList, boolean isUpdateName, HttpCallback<T> callback);

        <T> void addVertexRecord(String vertexId, List<String> imageIdList, long createTime, boolean force, HttpCallback<T> callback);

        <T> void addVertexList(List<String> nameList, String createTimeNodeId, HttpCallback<T> callback);

        <T> void addVertexHistoryList(PureVertexEntity vertex, List<PureVertexEntity> historyVertexList, HttpCallback<T> callback);

        <T> void deleteVertexHistoryList(List<String> historyVertexIdList, HttpCallback<T> callback);

        <T> void updateVertexRecordList(String recordId, List<String> vertexIdList, HttpCallback<T> callback);

    }

    /**
     * Ties Model and View together through BasePresenter; each abstract method is what the View
     * calls, and its implementation supplies the HttpCallback that the Model method needs.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Replaces the base hook with a no-op, so nothing runs when a view attaches unless a
         * subclass overrides it.
         */
        @Override
        public void onViewAttached() {

        }

        public abstract void fuzzyFindAddressBook(String keyword);

        /**
         * excludeVertexType has no counterpart in Model.fuzzyFindVertex, which takes only the
         * keyword, so the Model call is not told about the exclusion.
         */
        public abstract void fuzzyFindVertex(String keyword, String excludeVertexType);

        public abstract void loadForeignEdgeList(boolean showLoading, boolean showDialog, boolean showToast);

        /**
         * Only offset reaches Model.loadForeignVertexList; the other arguments stay with the
         * presenter for the paging and display state reported in onLoadForeignVertexListSuccess.
         */
        public abstract void loadForeignVertexList(long offset, boolean isFirstPage, boolean isRefresh, boolean isForce, boolean showDialog);

        /**
         * No id is passed here, yet Model.addVertex requires one, so the implementation has to
         * obtain it before calling the Model; currentUpdateVersionName is also taken by
         * generateIdList and returned by onGenerateIdListSuccess.
         */
        public abstract void addVertex(String vertexName, String vertexDescription, String vertexIcon, String vertexType, String currentUpdateVersionName);

        public abstract void generateIdList(int idCount, String currentUpdateVersionName);

        /**
         * retainVertexIdList and isFirstPage do not reach Model.disbandEdge; isFirstPage comes
         * back in onDisbandEdgeSuccess.
         */
        public abstract void disbandEdge(String edgeId, List<String> retainVertexIdList, boolean isFirstPage);

        public abstract void removeEdge(String edgeId, String vertexId);

        public abstract void updateVertexExtendData(String vertexId, String currentBindVertexId, String extendDataType, String extendDataContent);

        /**
         * Only offset reaches the Model; isFirstPage and isRefresh come back in
         * onLoadOwnVertexListSuccess.
         */
        public abstract void loadOwnVertexList(long offset, boolean isFirstPage, boolean isRefresh);

        public abstract void loadVertexRecordList(String vertexId, boolean showDialog);

        public abstract void loadIsolatedVertexList();

        public abstract void fuzzyFindEdge(List<String> keywordList);

        /**
         * isRefresh and showDialog are presenter-side; Model.deleteVertexRecordList receives only
         * the id list.
         */
        public abstract void deleteVertexRecordList(List<String> vertexRecordIdList, boolean isRefresh, boolean showDialog);

        /**
         * keepVertexRecord goes to the Model unchanged, while showDialog stays with the presenter
         * and returns in onBatchLoadVertexRecordListSuccess.
         */
        public abstract void batchLoadVertexRecordList(List<String> vertexIdList, boolean keepVertexRecord, boolean showDialog);

        public abstract void deleteVertexList(List<String> currentVertexIdList, boolean isClearAllVertex);

        /**
         * vertexRecordList, refreshEdgeList and clearAllVertex are not Model arguments and come
         * back in onLoadEdgeListSuccess.
         */
        public abstract void loadEdgeList(List<String> edgeIdList, List<PureVertexRecordEntity> vertexRecordList, boolean refreshEdgeList, boolean clearAllVertex);

        public abstract void loadEdge(String edgeId, boolean refreshEdgeList, boolean clearAllVertex, List<PureVertexEntity> retainVertexList);

        public abstract void addVertexRecord(String vertexId, List<String> imageIdList, long createTime, boolean force);

        public abstract void loadFavoriteEdgeList(boolean refreshEdgeList);

        /**
         * edgeList and edgeId go to the Model; edge and clearAllVertex are kept for
         * onAddVertexToFavoriteSuccess.
         */
        public abstract void addVertexToFavorite(List<VertexWrapperEntity> edgeList, String edgeId, VertexWrapperEntity edge, boolean clearAllVertex);

        public abstract void removeVertexFromFavorite(String vertexId);

        public abstract void updateVertexRecord(String recordId, String recordContent, List<String> imageIdList);

        /**
         * isFirstPage, isUpdateDescription, isUpdateType and isUpdateIcon stay with the presenter;
         * only vertexId, vertexTypeIdList and isUpdateName reach Model.updateVertex.
         */
        public abstract void updateVertex(String vertexId, List<String> vertexTypeIdList, boolean isFirstPage, boolean isUpdateName, boolean isUpdateDescription, boolean isUpdateType, boolean isUpdateIcon);

        public abstract void addVertexList(List<String> vertexNameList, String createTimeNodeId);

        public abstract void addVertexHistoryList(PureVertexEntity currentVertex, List<PureVertexEntity> historyVertexList);

        public abstract void deleteVertexHistoryList(List<String> deletedVertexIdList);

        public abstract void updateVertexRecordList(String recordId, List<String> vertexIdList);

    }

}
