package com.selvotra.mind.module.vertex.share.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareItem;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.List;

public interface VertexShareContract {
    /**
     * Loads the address book, filtered by an optional search key, and reports the result through
     * the given callback.
     */
    interface Model extends BaseModel {
        <T> void loadMyAddressBookList(@Nullable String searchKey, @NonNull HttpCallback<T> callback);
    }

    interface View extends BaseView {
        /**
         * The keyword comes back with the results so the view can tell which search they answer.
         */
        void onLoadMyAddressBookListSuccess(List<VertexShareItem> myAddressBookList, String filterKeyword);

        void onLoadMyAddressBookListFailure(String errorMessage);
    }

    abstract class Presenter extends BasePresenter<VertexShareContract.Model, VertexShareContract.View> {
        @Override
        public void onStart() {

        }

        public abstract void loadMyAddressBookList(@Nullable String searchKey);
    }
}
