package com.selvotra.mind.module.vertex.share.management.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareItem;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.List;

public interface VertexShareManagementContract {
    /**
     * Like VertexShareContract, but each load also carries loadNext. Both searchKey and loadNext
     * come back in the success callback, so the view can tell which request the results answer.
     */
    interface Model extends BaseModel {
        <T> void loadMyAddressBookList(@Nullable String searchKey, boolean loadNext, @NonNull HttpCallback<T> callback);
    }

    interface View extends BaseView {
        void onLoadMyAddressBookListSuccess(List<VertexShareItem> myAddressBookList, String searchKey, boolean loadNext);

        void onLoadMyAddressBookListFailure(String errorMessage);
    }

    abstract class Presenter extends BasePresenter<VertexShareManagementContract.Model, VertexShareManagementContract.View> {
        @Override
        public void onStart() {

        }

        /**
         * searchKey may be null.
         */
        public abstract void loadMyAddressBookList(@Nullable String searchKey, boolean loadNext);
    }
}
