package com.selvotra.mind.module.vertex.detail.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.List;

/**
 * @desc: Contact of [VertexDetailFragment]
 */
public interface VertexDetailContract {

    /**
     * Every Model method reports its result only through the callback. The callback's type fixes
     * <T>.
     */
    interface Model extends BaseModel {

        <T> void loadEdge(String vertexId, HttpCallback<T> callback);

        <T> void loadEdgeList(List<String> vertexIdList, HttpCallback<T> callback);

        <T> void addEdge(String currentVertexId, RealmVertexEntity targetVertex, String relation, HttpCallback<T> callback);

        <T> void addEdgeList(String currentVertexId, List<RealmVertexEntity> targetVertexList, String relation, HttpCallback<T> callback);

        <T> void removeEdge(String currentVertexId, String targetVertexId, HttpCallback<T> callback);

        <T> void addVertex(String parentId, String name, String env, String data, String remark, HttpCallback<T> callback);

        <T> void addVertexList(List<String> names, String parentId, HttpCallback<T> callback);

        <T> void fuzzyFindAddressBook(String search, HttpCallback<T> callback);

        <T> void fuzzyFindVertex(String search, boolean includeMe, HttpCallback<T> callback);
    }

    /**
     * Callbacks come in Success/Failure pairs, one pair per operation. Failures carry only a
     * message string.
     */
    interface View extends BaseView {

        void onLoadEdgeSuccess(VertexWrapperEntity vertexWrapperEntity, boolean needRefresh);

        void onLoadEdgeFailure(String errorMsg);

        void onLoadEdgeListSuccess(List<VertexWrapperEntity> vertexWrapperEntityList);

        void onLoadEdgeListFailure(String error);

        void onAddEdgeSuccess(final String lineId, PureVertexEntity pureVertexEntity);

        void onAddEdgeFailure(String errorMsg);

        void onAddEdgeListSuccess(List<PureVertexEntity> newVertexEntityList);

        void onAddEdgeListFailure(String errorMsg);

        void onRemoveEdgeSuccess(PureVertexEntity pureVertexEntity, List<PureVertexEntity> newVertexEntityList);

        void onRemoveEdgeFailure(String errorMsg);

        void onAddVertexSuccess(PureVertexEntity pureVertexEntity);

        void onAddVertexFailure(String errorMsg);

        void onAddVertexListSuccess(List<PureVertexEntity> pureVertexEntityList);

        void onAddVertexListFailure(String errorMsg);

        void onFuzzyFindAddressBookSuccess(List<AddressBookSearchResultItem> addressBookSearchResultItemList);

        void onFuzzyFindAddressBookFailure(String error);

        void onFuzzyFindVertexSuccess(List<PureVertexEntity> pureVertexEntityList);

        void onFuzzyFindVertexFailure(String errorMsg);
    }

    /**
     * Each abstract method matches a Model method without the callback and shares its name with a
     * Success/Failure pair in View.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        public abstract void loadEdge(String vertexId, boolean needRefresh);

        public abstract void loadEdgeList(List<String> vertexIdList);

        public abstract void addEdge(String currentVertexId, RealmVertexEntity targetVertex, String relation);

        public abstract void addEdgeList(String currentVertexId, List<RealmVertexEntity> targetVertexList, String relation);

        public abstract void removeEdge(String currentVertexId, String targetVertexId);

        public abstract void addVertex(String parentId, String name, String env, String data, String remark);

        public abstract void addVertexList(List<String> vertexNameList, String parentId);

        public abstract void fuzzyFindAddressBook(String search);

        /**
         * Unlike Model.fuzzyFindVertex, this also takes a vertexId.
         */
        public abstract void fuzzyFindVertex(String search, boolean includeMe, String vertexId);
    }
}
