package com.selvotra.mind.module.vertex.edit.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.List;

/**
 * MVP contract for editing vertices. The presenter drives the Model's requests and reports each
 * outcome to the View through a matching success/failure pair, with failures carrying only a
 * message string.
 */
public interface VertexEditContract {

    interface View extends BaseView {
        void onFuzzyFindVertexSuccess(List<PureVertexEntity> vertices);
        void onFuzzyFindVertexFailure(String msg);

        void onFuzzyFindAddressBookSuccess(List<AddressBookSearchResultItem> items);
        void onFuzzyFindAddressBookFailure(String msg);

        void onAddVertexSuccess(PureVertexEntity vertex);
        void onAddVertexFailure(String msg);

        void onAddVertexListSuccess(List<PureVertexEntity> vertices);
        void onAddVertexListFailure(String msg);

        void onAddEdgeSuccess(String id, PureVertexEntity childOrAncestor, String typ);
        void onAddEdgeFailure(String msg);

        void onAddEdgeListSuccess(List<PureVertexEntity> childrenOrAncestors, String typ);
        void onAddEdgeListFailure(String msg);


        void onUpdateVertexSuccess(PureVertexEntity vertex);
        void onUpdateVertexFailure(String msg);
    }

    /**
     * Every operation here is asynchronous. Results arrive only through the HttpCallback, and the
     * caller chooses its type parameter.
     */
    interface Model extends BaseModel {
        <T> void fuzzyFindVertex(String keyword, boolean relevantToMe, HttpCallback<T> callback);

        <T> void addVertex(String id, String env, String name, String typ, String data, HttpCallback<T> callback);

        <T> void addVertexList(List<String> vertices, String env, HttpCallback<T> callback);

        <T> void addEdge(String env, RealmVertexEntity parent, String typ, HttpCallback<T> callback);

        <T> void addEdgeList(String env, List<RealmVertexEntity> children, String typ, HttpCallback<T> callback);

        <T> void updateVertex(String id, String name, String data, long updateTime, HttpCallback<T> callback);

        <T> void fuzzyFindAddressBook(String keyword, HttpCallback<T> callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * This override is empty, so starting the presenter does no loading of its own. Work
         * begins only when one of the request methods below is called.
         */
        @Override
        public void onStart() {
        }

        public abstract void fuzzyFindVertex(String keyword, boolean relevantToMe, String tag);
        /**
         * The argument order differs from Model.addVertex (id, env, name, typ, data). Match
         * arguments by name when forwarding, not by position.
         */
        public abstract void addVertex(String id, String typ, String env, String name, String tag);
        public abstract void addVertexList(List<String> vertices, String tag);
        public abstract void addEdge(String id, RealmVertexEntity childOrAncestor, String typ);
        public abstract void addEdgeList(String id, List<RealmVertexEntity> childrenOrAncestors, String typ);

        public abstract void updateVertex(String id, String name, String typ, long createTime);

        public abstract void fuzzyFindAddressBook(String keyword);
    }
}
