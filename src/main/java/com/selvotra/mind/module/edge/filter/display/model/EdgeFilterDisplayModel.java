package com.selvotra.mind.module.edge.filter.display.model;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.edge.filter.display.contract.EdgeFilterDisplayContract;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.edge.filter.display.model.callback.FindEdgeCallback;
import app.edge.filter.display.model.callback.FuzzyFindAddressBookCallback;
import app.net.errors.BaseCallback;
import app.net.errors.ErrorInterceptCallback;
import app.vertex.cache.VertexHelper;
import edge.valid.search.convert.SearchTasks;
import edge.valid.search.model.callbacks.AddressBookSearchModel;
import net.rentarex.callback.ResponseCallback;
import vertex.cache.VertexApi;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each query is scoped to the inherited mindId, and every request failure is passed unchanged to
 * the caller's callback.
 */
public class EdgeFilterDisplayModel extends EdgeFilterDisplayContract.Model {

    @Override
    public <T> void findEdge(String vertexName, ResponseCallback<T> callback) {
        // The server looks the name up fuzzily; the list is then matched again locally and
        // turned into edge results.
        VertexApi.getInstance().fuzzyFindVertex(mindId, vertexName, new FindEdgeRequest<CommonResponse<CommonResponseBody<PureVertexEntity>>>(callback) {
            @Override
            public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> object) {
                CommonResponse response = (CommonResponse) object;
                SearchTasks.searchVertices(new ArrayList<>(Arrays.asList(vertexName)),
                        ((CommonResponseBody) response.data).list, false, new FindEdgeCallback(this));
            }

            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                callback.handleError(errorInfo);
            }
        });
    }

    @Override
    public <T> void queryVertex(String keyword, ResponseCallback<T> callback) {
        // Fuzzy address-book lookup on the server; the returned list is then matched again locally
        // against the single keyword.
        AddressBookSearchModel.getInstance().fuzzyFindAddressBook(mindId, keyword, new FuzzyFindAddressBookRequest<CommonResponse<CommonResponseBody<AddressBookEntity>>>(callback) {
            @Override
            public void consume(CommonResponse<CommonResponseBody<AddressBookEntity>> object) {
                CommonResponse response = (CommonResponse) object;
                SearchTasks.searchAddressBook(new ArrayList<>(Arrays.asList(keyword)),
                        ((CommonResponseBody) response.data).list, false, new FuzzyFindAddressBookCallback(this));
            }

            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                callback.handleError(errorInfo);
            }
        });
    }

    @Override
    public <T> void updateFilter(String keyword, boolean fuzzy, ResponseCallback<T> callback) {
        // Fuzzy search is never used inside a project; the caller's callback gets the list as is.
        boolean useFuzzy = fuzzy && !VertexHelper.isProjectId(mindId);
        VertexApi.getInstance().loadIsolatedVertexList(mindId, keyword, useFuzzy, callback);
    }

    /**
     * Vertex lookup of findEdge; the matched edges go on to responseCallback.
     */
    public abstract static class FindEdgeRequest<T> extends ErrorInterceptCallback<T> {
        public final BaseCallback responseCallback;

        public FindEdgeRequest(ResponseCallback callback) {
            this.responseCallback = (BaseCallback) callback;
        }
    }

    /**
     * Address book lookup of queryVertex; the matched contacts go on to responseCallback.
     */
    public abstract static class FuzzyFindAddressBookRequest<T> extends ErrorInterceptCallback<T> {
        public final BaseCallback responseCallback;

        public FuzzyFindAddressBookRequest(ResponseCallback callback) {
            this.responseCallback = (BaseCallback) callback;
        }
    }
}
