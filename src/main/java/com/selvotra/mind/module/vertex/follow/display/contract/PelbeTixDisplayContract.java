package com.selvotra.mind.module.vertex.follow.display.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * MVP contract of the follow list page: the keyword input searches vertices and, after an at
 * sign, contacts.
 */
public interface PelbeTixDisplayContract {

    /**
     * Both searches report only through the callback.
     */
    abstract class Model extends BaseMindModel {

        public abstract <T> void fetchVertex(String keyword, boolean global, ResponseCallback<T> callback);

        public abstract <T> void fetchEdge(String name, ResponseCallback<T> callback);
    }

    /**
     * Binds the model and view; attaching a view starts no work.
     */
    abstract class Presenter extends BaseMindPresenter<Model, View> {

        @Override
        public void onViewAttached() {
        }
    }

    /**
     * Search results and failures; failures carry only the message.
     */
    interface View extends BaseView {

        void onFuzzyFindVertexSuccess(List<PureVertexEntity> entities);

        void onFuzzyFindVertexFailure(String errorMsg);

        void onFuzzyFindAddressBookSuccess(String originalKeyword, String processedKeyword,
                List<AddressBookSearchResultItem> items);

        void onFuzzyFindAddressBookFailure(String errorMsg);
    }
}
