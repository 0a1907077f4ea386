package com.selvotra.mind.module.edge.valid.search.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * Contract for the search screen. Edge search, edge history search and address book search are
 * three separate queries, each with its own success and failure callback; the bottom input looks
 * up vertices and contacts on its own.
 */
public interface EvtaTiaSearchContract {
    /**
     * Edge searches take a keyword list, while the address book search takes a single keyword.
     */
    abstract class Model extends BaseMindModel {
        public abstract <T> void fuzzyFindEdge(List<String> keywordList, ResponseCallback<T> callback);

        public abstract <T> void fuzzyFindEdgeHistory(List<String> keywordList, ResponseCallback<T> callback);

        public abstract <T> void fuzzyFindAddressBook(String keyword, ResponseCallback<T> callback);

        public abstract <T> void searchVertex(String keyword, ResponseCallback<T> callback);

        public abstract <T> void exactSearch(String keyword, boolean fuzzy, ResponseCallback<T> callback);
    }

    interface View extends BaseView {

        void onFuzzyFindEdgeSuccess(List<EvtaTiaSearchResultItem> resultList);

        void onFuzzyFindEdgeFailure(String msg);

        void onFuzzyFindEdgeHistorySuccess(List<EvtaTiaSearchResultItem> resultList);

        void onFuzzyFindEdgeHistoryFailure(String msg);

        void onFuzzyFindAddressBookSuccess(List<AddressBookSearchResultItem> resultList);

        void onFuzzyFindAddressBookFailure(String msg);

        void onFuzzyFindEditVertexSuccess(List<PureVertexEntity> resultList);

        void onFuzzyFindEditVertexFailure(String msg);

        void onFuzzyFindEditAddressBookSuccess(String originalKeyword, String keyword, List<AddressBookSearchResultItem> resultList);

        void onFuzzyFindEditAddressBookFailure(String msg);
    }

    abstract class Presenter extends BaseMindPresenter<Model, View> {
        /**
         * Presenter methods are not needed; the screen calls the model with its callbacks, and
         * results reach the view through the matching onFuzzyFind callbacks.
         */
        @Override
        public void onViewAttached() {
        }
    }
}
