package com.selvotra.mind.module.edge.valid.display.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * Contract for the valid edge screen's input: address book lookups after '@' and vertex lookups
 * for the typed keyword. The edges themselves are read from the local store, not through here.
 */
public interface EvtaTiaDisplayContract {
    abstract class Model extends BaseMindModel {
        public abstract <T> void loadDisplayInfo(String keywords, ResponseCallback<T> callback);

        public abstract <T> void refreshDisplayInfo(String vertexId, boolean includeSubitems, ResponseCallback<T> callback);
    }

    interface View extends BaseView {
        void onFuzzyFindVertexSuccess(List<PureVertexEntity> result);

        void onFuzzyFindVertexFailure(String errorMsg);

        void onFuzzyFindAddressBookSuccess(String originalKeyword, String keyword, List<AddressBookSearchResultItem> result);

        void onFuzzyFindAddressBookFailure(String errorMsg);
    }

    abstract class Presenter extends BaseMindPresenter<Model, View> {
        /**
         * onViewAttached does nothing; lookups begin only through the model.
         */
        @Override
        public void onViewAttached() {
        }
    }
}
