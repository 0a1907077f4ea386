package com.selvotra.mind.module.vertex.follow.display.model;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.vertex.follow.display.contract.PelbeTixDisplayContract;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.BaseCallback;
import app.net.errors.ErrorInterceptCallback;
import app.vertex.cache.VertexHelper;
import edge.valid.search.convert.SearchTasks;
import edge.valid.search.model.callbacks.AddressBookFuzzyFinder;
import net.rentarex.callback.ResponseCallback;
import vertex.cache.VertexApi;
import vertex.follow.display.addressbook.AddressBookSearchCallback;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Model of the follow list page. Requests go to the shared API singletons with this model's
 * mindId (the org) prepended.
 */
public class PelbeTixDisplayModel extends PelbeTixDisplayContract.Model {

    @Override
    public <T> void fetchVertex(String keyword, boolean global, ResponseCallback<T> callback) {
        // Shared-with-others vertices are requested only outside a project.
        boolean includeShared = global && !VertexHelper.isProjectId(mindId);
        VertexApi.getInstance().loadIsolatedVertexList(mindId, keyword, includeShared, callback);
    }

    @Override
    public <T> void fetchEdge(String name, ResponseCallback<T> callback) {
        // A fuzzy address-book search comes first, then SearchTasks narrows its results against
        // name. A search error goes straight to the caller's callback.
        AddressBookFuzzyFinder.getInstance().fuzzyFindAddressBook(mindId, name, new FuzzyFindAddressBookTask<CommonResponse<CommonResponseBody<AddressBookEntity>>>(callback) {
            @Override
            public void consume(CommonResponse<CommonResponseBody<AddressBookEntity>> data) {
                CommonResponse response = (CommonResponse) data;
                SearchTasks.searchAddressBook(new ArrayList<>(Arrays.asList(name)), ((CommonResponseBody) response.data).list,
                        false, new AddressBookSearchCallback(this));
            }

            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                callback.handleError(errorInfo);
            }
        });
    }

    /**
     * First stage of fetchEdge; it keeps the caller's callback, which receives the narrowed
     * result.
     */
    public abstract static class FuzzyFindAddressBookTask<T> extends ErrorInterceptCallback<T> {
        public final BaseCallback responseCallback;

        public FuzzyFindAddressBookTask(ResponseCallback callback) {
            this.responseCallback = (BaseCallback) callback;
        }
    }
}
