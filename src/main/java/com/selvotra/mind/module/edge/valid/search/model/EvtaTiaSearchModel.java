/*
 * Runs the search screen's server lookups and passes what they return to local matching in
 * SearchTasks. The address book and edge searches call singleton APIs, while the edge-history
 * search builds its own request body and sends it through DataManager. Each success path hands the
 * query terms and the server list to SearchTasks with a result callback that wraps the request
 * task, and the task holds the caller's callback. exactSearch alone skips local matching and gives
 * the caller's callback straight to VertexApi.
 */
package com.selvotra.mind.module.edge.valid.search.model;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.GetVertexListRequestBody;
import com.selvotra.mind.module.edge.valid.search.contract.EvtaTiaSearchContract;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.data.center.DataManager;
import app.cache.disk.CacheManager;
import app.net.errors.BaseCallback;
import app.net.errors.ErrorInterceptCallback;
import app.vertex.cache.VertexHelper;
import edge.valid.search.model.callbacks.AddressBookSearchModel;
import edge.valid.search.model.callbacks.EditAddressBookSearchCallback;
import edge.valid.search.model.callbacks.FuzzyAddressBookSearchCallback;
import edge.valid.search.model.callbacks.FuzzyEdgeHistorySearchCallback;
import edge.valid.search.model.callbacks.FuzzyEdgeSearchCallback;
import edge.valid.search.convert.SearchTasks;
import vertex.cache.VertexApi;
import vertex.batch.upload.VertexListUploader;
import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Each query is scoped to the inherited mindId, and every request failure is passed unchanged to
 * the caller's callback.
 */
public class EvtaTiaSearchModel extends EvtaTiaSearchContract.Model {


    @Override
    public <T> void fuzzyFindAddressBook(String name,
                                    ResponseCallback<T> callback) {
        // The server receives only mindId and the name. The caller hears back only through this
        // task, by way of the local matching started in consume or by onErrorFallback.
        AddressBookSearchModel.getInstance().fuzzyFindAddressBook(
                mindId,
                name,
                new FuzzyFindAddressBookTask<CommonResponse<CommonResponseBody<AddressBookEntity>>>(callback) {
                    @Override
                    public void consume(CommonResponse<CommonResponseBody<AddressBookEntity>> object) {
                        // The raw cast drops the generic type, so data can be cast to a raw
                        // CommonResponseBody and its list read.
                        CommonResponse response = (CommonResponse) object;

                        // The single name becomes a one-element mutable list because local
                        // matching takes a list of terms. The false flag is the one
                        // fuzzyFindEdgeHistory sets to true.
                        SearchTasks.searchAddressBook(
                                new ArrayList<>(Arrays.asList(name)),
                                ((CommonResponseBody) response.data).list, false,
                                new FuzzyAddressBookSearchCallback(this)
                        );
                    }

                    @Override
                    public void onErrorFallback(ErrorInfo errorInfo) {
                        callback.handleError(errorInfo);
                    }
                }
        );
    }

    @Override
    public <T> void fuzzyFindEdge(List<String> ids,
                                  ResponseCallback<T> callback) {
        // Only the first id is sent to the server, so an empty ids list throws
        // IndexOutOfBoundsException before any request is made.
        VertexApi.getInstance().fuzzyFindVertex(
                mindId,
                ids.get(0),
                new FuzzyFindEdgeTask<CommonResponse<CommonResponseBody<PureVertexEntity>>>(callback) {
                    @Override
                    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> object) {
                        CommonResponse response = (CommonResponse) object;

                        // All ids are matched locally. For example, with ids ["ab", "cd"] the
                        // server is queried with "ab", and the list it returns is matched against
                        // both terms.
                        SearchTasks.searchVertices(
                                ids,
                                ((CommonResponseBody) response.data).list, false,
                                new FuzzyEdgeSearchCallback(this)
                        );
                    }

                    @Override
                    public void onErrorFallback(ErrorInfo errorInfo) {
                        callback.handleError(errorInfo);
                    }
                }
        );
    }

    @Override
    public <T> void fuzzyFindEdgeHistory(List<String> ids,
                                      ResponseCallback<T> callback) {
        VertexListUploader uploader = VertexListUploader.getInstance();
        String name = ids.get(0);
        // The task is built before the request body, and its consume differs from fuzzyFindEdge
        // only in passing true to searchVertices.
        FuzzyFindEdgeHistoryTask requestCallback = new FuzzyFindEdgeHistoryTask<CommonResponse<CommonResponseBody<PureVertexEntity>>>(callback) {
            @Override
            public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> object) {
                CommonResponse response = (CommonResponse) object;
                SearchTasks.searchVertices(
                        ids,
                        ((CommonResponseBody) response.data).list, true,
                        new FuzzyEdgeHistorySearchCallback(this)
                );
            }

            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                callback.handleError(errorInfo);
            }
        };
        // Throws NullPointerException before the body is built if no uploader instance is
        // available.
        Objects.requireNonNull(uploader);
        GetVertexListRequestBody body = new GetVertexListRequestBody();
        // The owner is the current user's uid from CacheManager and the org is mindId. As in
        // fuzzyFindEdge, only the first id is sent as the name.
        body.owner = CacheManager.getInstance().getUid();
        body.org = mindId;
        body.name = name;
        body.fuzzy = true;
        body.relevantToMe = false;
        body.onlyOwn = false;
        // The request goes to the history path through DataManager rather than through VertexApi
        // as in fuzzyFindEdge.
        DataManager.getInstance().requestWithCache("api/vertex/v1/listVertexHistory", body, requestCallback);
    }

    @Override
    public <T> void searchVertex(String keyword,
                                       ResponseCallback<T> callback) {
        // Same server lookup as fuzzyFindAddressBook, but matches are handed to an
        // EditAddressBookSearchCallback instead.
        AddressBookSearchModel.getInstance().fuzzyFindAddressBook(
                mindId,
                keyword,
                new FuzzyFindEditAddressBookTask<CommonResponse<CommonResponseBody<AddressBookEntity>>>(callback) {
                    @Override
                    public void consume(CommonResponse<CommonResponseBody<AddressBookEntity>> object) {
                        CommonResponse response = (CommonResponse) object;

                        SearchTasks.searchAddressBook(
                                new ArrayList<>(Arrays.asList(keyword)),
                                ((CommonResponseBody) response.data).list, false,
                                new EditAddressBookSearchCallback(this)
                        );
                    }

                    @Override
                    public void onErrorFallback(ErrorInfo errorInfo) {
                        callback.handleError(errorInfo);
                    }
                }
        );
    }

    @Override
    public <T> void exactSearch(String keyword,
                                boolean fuzzy,
                                ResponseCallback<T> callback) {
        // Whether mindId is a project id decides whether the caller's fuzzy flag can take effect.
        boolean isProjectId = VertexHelper.isProjectId(mindId);

        // fuzzy search is never used inside a project
        boolean useFuzzy = fuzzy && !isProjectId;

        // Example: fuzzy true with a project mindId sends false here; the caller's callback
        // receives the result directly, without local matching.
        VertexApi.getInstance().loadIsolatedVertexList(
                mindId,
                keyword,
                useFuzzy, callback
        );
    }

    /**
     * Address book lookup of fuzzyFindAddressBook; the matched results go on to callback.
     */
    public abstract static class FuzzyFindAddressBookTask<T> extends ErrorInterceptCallback<T> {
        /**
         * Holds the caller's callback, cast once when the task is built.
         */
        public final BaseCallback callback;

        /**
         * The callback passed in must be a BaseCallback, or this cast throws ClassCastException.
         * The same rule holds for the three tasks below.
         */
        public FuzzyFindAddressBookTask(ResponseCallback callback) {
            this.callback = (BaseCallback) callback;
        }
    }

    /**
     * Vertex lookup of fuzzyFindEdge; the matched edges go on to callback.
     */
    public abstract static class FuzzyFindEdgeTask<T> extends ErrorInterceptCallback<T> {
        /**
         * Holds the caller's callback for the edge lookup, cast to BaseCallback in the
         * constructor.
         */
        public final BaseCallback callback;

        public FuzzyFindEdgeTask(ResponseCallback callback) {
            this.callback = (BaseCallback) callback;
        }
    }

    /**
     * History lookup of fuzzyFindEdgeHistory; the matched edges go on to callback.
     */
    public abstract static class FuzzyFindEdgeHistoryTask<T> extends ErrorInterceptCallback<T> {
        /**
         * Holds the caller's callback for the history lookup, cast to BaseCallback in the
         * constructor.
         */
        public final BaseCallback callback;

        public FuzzyFindEdgeHistoryTask(ResponseCallback callback) {
            this.callback = (BaseCallback) callback;
        }
    }

    /**
     * Address book lookup of searchVertex; the matched results go on to callback.
     */
    public abstract static class FuzzyFindEditAddressBookTask<T> extends ErrorInterceptCallback<T> {
        /**
         * Holds the caller's callback for the editable address book lookup, cast to BaseCallback
         * in the constructor.
         */
        public final BaseCallback callback;

        public FuzzyFindEditAddressBookTask(ResponseCallback callback) {
            this.callback = (BaseCallback) callback;
        }
    }
}
