/*
 * Declares the MVP types for a share list. The model fetches data for an optional search key
 * through a callback. The view receives either the loaded items together with the keyword used, or
 * an error message.
 */
package com.selvotra.mind.module.vertex.share.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareItem;
import net.rentarex.callback.ResponseCallback;

import java.util.List;

public interface VertexShareContract {
    abstract class Model extends BaseMindModel {
        /**
         * The caller fixes the result type T. A null searchKey is allowed, but the callback must
         * be non-null.
         */
        public abstract <T> void requestShareData(@Nullable String searchKey, @NonNull ResponseCallback<T> callback);
    }

    interface View extends BaseView {
        /**
         * The keyword is returned with the list so the view knows which filter produced it.
         */
        void onLoadMyAddressBookListSuccess(List<VertexShareItem> myAddressBookList, String filterKeyword);

        void onLoadMyAddressBookListFailure(String errorMessage);
    }

    abstract class Presenter extends BaseMindPresenter<VertexShareContract.Model, VertexShareContract.View> {
        @Override
        public void onViewAttached() {

        }
    }
}
