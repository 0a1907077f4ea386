/*
 * Declares the vertex edit screen's contract: a view that receives results as success and failure
 * callback pairs, an abstract model whose requests each report through a caller-typed
 * ResponseCallback, and a presenter typed over that model and view through BaseMindPresenter. The
 * view's callback pairs line up with the model's request kinds: fuzzy vertex search, address book
 * search, adding one or many vertices, adding one or many edges, removing edges and updating a
 * vertex.
 */
package com.selvotra.mind.module.vertex.edit.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import net.rentarex.callback.ResponseCallback;

import java.util.List;

public interface VertexEditContract {

    /**
     * Each request kind has one success and one failure method here, and failures carry only a
     * message string, so no error detail beyond that text reaches the view.
     */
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

        /**
         * Besides the vertex and its parents, success carries the aboutNote and removeFromDaily
         * flags; of these, only aboutNote is also an input to the model's removeEdgeList.
         */
        void onRemoveEdgeListSuccess(PureVertexEntity vertex, List<PureVertexEntity> parents, boolean aboutNote, boolean removeFromDaily);
        void onRemoveEdgeListFailure(String msg);

        void onUpdateVertexSuccess(PureVertexEntity vertex);
        void onUpdateVertexFailure(String msg);
    }

    /**
     * Every operation here is asynchronous. Results arrive only through the ResponseCallback, and
     * the caller chooses its type parameter.
     */
    abstract class Model extends BaseMindModel {
        public abstract <T> void loadGroupVertexList(String keyword, boolean relevantToMe, ResponseCallback<T> callback);

        public abstract <T> void addVertex(String env, String name, String typ, String data, String creator, ResponseCallback<T> callback);

        /**
         * Takes vertices as plain strings, while the matching view success callback receives full
         * PureVertexEntity objects.
         */
        public abstract <T> void addVertexList(List<String> vertices, String creator, ResponseCallback<T> callback);

        /**
         * Edge requests take RealmVertexEntity children, whereas every view callback here works
         * with PureVertexEntity.
         */
        public abstract <T> void addEdge(String parentId, RealmVertexEntity child, String nextBrotherId, boolean aboutNote, ResponseCallback<T> callback);

        public abstract <T> void addEdgeList(String parentId, List<RealmVertexEntity> children, String nextBrotherId, boolean aboutNote, ResponseCallback<T> callback);

        public abstract <T> void removeEdgeList(List<String> parentIds, String id, boolean aboutNote, ResponseCallback<T> callback);

        public abstract <T> void updateVertex(String id, String name, String data, long updateTime, ResponseCallback<T> callback);

        public abstract <T> void loadAddressBookVertexList(String keyword, ResponseCallback<T> callback);
    }

    /**
     * The model does the requests; the presenter only binds it to the view.
     */
    abstract class Presenter extends BaseMindPresenter<Model, View> {
        /**
         * This override is empty, so attaching the view does no loading of its own. Work begins
         * only when one of the model requests is called.
         */
        @Override
        public void onViewAttached() {
        }
    }
}
