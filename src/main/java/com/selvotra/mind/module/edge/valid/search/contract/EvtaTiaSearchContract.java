package com.selvotra.mind.module.edge.valid.search.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.List;

/**
 * Contract for the search screen. Edge search, edge history search and address book search are
 * three separate queries, each with its own success and failure callback.
 */
public interface EvtaTiaSearchContract {
    /**
     * Edge searches take a keyword list, while the address book search takes a single keyword.
     */
    interface Model extends BaseModel {
        <T> void fuzzyFindEdge(List<String> keywordList, HttpCallback<T> callback);

        <T> void fuzzyFindEdgeHistory(List<String> keywordList, HttpCallback<T> callback);

        <T> void fuzzyFindAddressBook(String keyword, HttpCallback<T> callback);
    }

    interface View extends BaseView {

        void onFuzzyFindEdgeSuccess(List<EvtaTiaSearchResultItem> resultList);

        void onFuzzyFindEdgeFailure(String msg);

        void onFuzzyFindEdgeHistorySuccess(List<EvtaTiaSearchResultItem> resultList);

        void onFuzzyFindEdgeHistoryFailure(String msg);

        void onFuzzyFindAddressBookSuccess(List<AddressBookSearchResultItem> resultList);

        void onFuzzyFindAddressBookFailure(String msg);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Presenter methods take no callback; results reach the view through the matching
         * onFuzzyFind callbacks.
         */
        public abstract void fuzzyFindEdge(List<String> keywordList);

        public abstract void fuzzyFindEdgeHistory(List<String> keywordList);

        public abstract void fuzzyFindAddressBook(String keyword);

        @Override
        public void onStart() {
        }
    }
}
