/*
 * Declares the MVP types for an address-book list loaded with a search key and a loadNext flag.
 * The view receives the items along with the same searchKey and loadNext values, or an error
 * message on failure.
 */
package com.selvotra.mind.module.vertex.share.management.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareItem;
import net.rentarex.callback.ResponseCallback;

import java.util.List;

public interface VertexShareManagementContract {
    abstract class Model extends BaseMindModel {
        /**
         * searchKey may be null; the callback is required, and the caller fixes its type T.
         */
        public abstract <T> void loadMyAddressBookList(@Nullable String searchKey, boolean loadNext, @NonNull ResponseCallback<T> callback);
    }

    interface View extends BaseView {
        void onLoadMyAddressBookListSuccess(List<VertexShareItem> myAddressBookList, String searchKey, boolean loadNext);

        void onLoadMyAddressBookListFailed(String errorMessage);
    }

    abstract class Presenter extends BaseMindPresenter<VertexShareManagementContract.Model, VertexShareManagementContract.View> {
        @Override
        public void onViewAttached() {

        }

    }
}
