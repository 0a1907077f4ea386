/*
 * Backs the vertex detail contract's model with calls to the EdgeApi, VertexApi and
 * AddressBookFuzzyFinder singletons, and keeps no state of its own beyond the inherited mindId.
 * The edge adds, the batch vertex add and loadEdgeList pass a fixed false flag that callers cannot
 * change, while the removes pass the caller's forceRemove through. searchKeyword is the one
 * two-stage path: a fuzzy address-book lookup whose result list feeds SearchTasks before any
 * answer reaches the caller.
 */
package com.selvotra.mind.module.vertex.detail.model;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.mind.module.vertex.detail.contract.VertexDetailContract;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.BaseCallback;
import app.net.errors.ErrorInterceptCallback;
import app.vertex.cache.VertexHelper;
import app.edge.vertex.api.EdgeApi;
import edge.valid.search.model.callbacks.AddressBookFuzzyFinder;
import edge.valid.search.convert.SearchTasks;
import vertex.cache.VertexApi;
import vertex.detail.model.callback.AddressBookSearchCallback;
import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Model for the vertex detail screen. Each call is forwarded to a shared API singleton with this
 * model's mindId prepended, and the caller's callback is passed on unchanged.
 */
public class VertexDetailModel extends VertexDetailContract.Model {
    @Override
    public <T> void addEdge(
      String vertexId,
        RealmVertexEntity vertexEntity,
        String popupFolderId,
  ResponseCallback<T> callback
    ) {
        // The false argument is fixed, so callers of this model cannot set that flag for single or
        // batch edge adds.
        EdgeApi.getInstance().addEdge(this.mindId,
                vertexId, vertexEntity, popupFolderId, false, callback);
    }

    @Override
    public <T> void addEdgeList(String vertexId, List<RealmVertexEntity> vertexEntities, String folderId,
                                ResponseCallback<T> callback) {
        EdgeApi.getInstance().addEdgeList(this.mindId, vertexId, vertexEntities, folderId, false, callback);
    }

    @Override
    public <T> void addVertex(String vertexId, String parentId, String name, String content, String color,
                              ResponseCallback<T> callback) {
        VertexApi.getInstance().addVertex(this.mindId, vertexId, parentId, name, content, color, callback);
    }

    @Override
    public <T> void addVertexList(List<String> vertexIds, String folderId, ResponseCallback<T> callback) {
        // The argument order differs from this method's own: the fixed false sits before folderId
        // in the addVertexList call.
        VertexApi.getInstance().addVertexList(this.mindId, vertexIds, false, folderId, callback);
    }

    @Override
    public <T> void searchKeyword(String id, ResponseCallback<T> callback) {
        // A failure in the fuzzy lookup goes to onErrorFallback, which hands the ErrorInfo
        // straight to the caller's callback, so the second search stage never starts.
        AddressBookFuzzyFinder.getInstance().fuzzyFindAddressBook(mindId, id, new AddressBookHandler<CommonResponse<CommonResponseBody<AddressBookEntity>>>(callback) {
            @Override
            public void consume(CommonResponse<CommonResponseBody<AddressBookEntity>> data) {
                // The raw casts drop the generic types so that the response's data and the body's
                // list field can be read directly; that list is the address-book data handed to
                // the second stage.
                var d = (CommonResponse) data;
                // The keyword is wrapped in a fresh one-element ArrayList, so "ann" becomes [ann];
                // the search callback is built around this handler rather than the caller's
                // callback.
                SearchTasks.searchAddressBook(new ArrayList<>(Arrays.asList(id)), ((CommonResponseBody) d.data).list,
                        false, new AddressBookSearchCallback(this));
            }

            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                callback.handleError(errorInfo);
            }
        });
    }

    @Override
    public <T> void loadIsolatedVertexList(String vertexId, boolean includeVertexSharedOthers,
                      ResponseCallback<T> callback) {
        boolean isProject = VertexHelper.isProjectId(mindId);
        // Sharing with others is requested only outside projects: true with a project mindId
        // becomes false, true with any other mindId stays true, and false always stays false.
        boolean includeVertexSharedOthers2 = includeVertexSharedOthers && !isProject;
        VertexApi.getInstance().loadIsolatedVertexList(mindId, vertexId,
                includeVertexSharedOthers2, callback);
    }

    @Override
    public <T> void loadEdge(String vertexId, ResponseCallback<T> callback) {
        // The single-vertex edge load goes through VertexApi.getEdge, while edge adds and removes
        // go through EdgeApi.
        VertexApi.getInstance().getEdge(mindId, vertexId, callback);
    }

    @Override
    public <T> void loadEdgeList(List<String> vertexList, ResponseCallback<T> callback) {
        VertexApi.getInstance().listEdge(mindId, vertexList, false, callback);
    }

    @Override
    public <T> void removeEdge(String vertexId, String folderId, boolean forceRemove, ResponseCallback<T> callback) {
        EdgeApi.getInstance().removeEdge(mindId, vertexId, folderId, forceRemove, callback);
    }

    @Override
    public <T> void removeEdgeList(List<String> vertexIds, String folderId, boolean forceRemove,
                      ResponseCallback<T> callback) {
        EdgeApi.getInstance().removeEdgeList(mindId, vertexIds, folderId, forceRemove,
                callback);
    }

    /**
     * First stage of searchKeyword: the fuzzy address-book search. It keeps the caller's callback,
     * which receives the narrowed result.
     */
    public abstract static class AddressBookHandler<T> extends ErrorInterceptCallback<T> {
        /**
         * Held as BaseCallback, not as the ResponseCallback it was given.
         */
        public final BaseCallback callback;

        public AddressBookHandler(ResponseCallback callback) {
            // The cast requires the callback passed to searchKeyword to be a BaseCallback; any
            // other ResponseCallback makes this constructor throw ClassCastException before the
            // fuzzy lookup is called.
            this.callback = (BaseCallback) callback;
        }
    }
}
