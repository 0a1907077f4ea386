package com.selvotra.mind.module.edge.filter.display.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * MVP contract for finding the edges of a vertex by its name. Results reach the view as search
 * result items or an error string; the keyword input looks up vertices and contacts on its own.
 */
public interface EdgeFilterDisplayContract {

    abstract class Model extends BaseMindModel {
        public abstract <T> void findEdge(String vertexName, ResponseCallback<T> callback);

        public abstract <T> void queryVertex(String keyword, ResponseCallback<T> callback);

        public abstract <T> void updateFilter(String keyword, boolean fuzzy, ResponseCallback<T> callback);
    }

    interface View extends BaseView {
        void onFindEdgeSuccess(List<EvtaTiaSearchResultItem> data);
        void onFindEdgeFailure(String err);

        void onFuzzyFindVertexSuccess(List<PureVertexEntity> list);
        void onFuzzyFindVertexFailure(String err);

        void onFuzzyFindAddressBookSuccess(String originalKeyword, String keyword, List<AddressBookSearchResultItem> list);
        void onFuzzyFindAddressBookFailure(String err);
    }

    abstract class Presenter extends BaseMindPresenter<Model, View> {
        /**
         * Attaching the view loads nothing; data comes only from the model calls.
         */
        @Override
        public void onViewAttached() {
            //override for super
        }
    }
}
