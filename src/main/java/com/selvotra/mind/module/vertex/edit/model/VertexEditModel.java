package com.selvotra.mind.module.vertex.edit.model;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.mind.module.vertex.edit.contract.VertexEditContract;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.edge.vertex.api.EdgeApi;
import app.net.errors.BaseCallback;
import app.net.errors.ErrorInterceptCallback;
import app.vertex.cache.VertexHelper;
import app.vertex.edit.search.FuzzyAddressBookCallback;
import edge.valid.search.convert.SearchTasks;
import edge.valid.search.model.callbacks.AddressBookFuzzyFinder;
import net.rentarex.callback.ResponseCallback;
import vertex.cache.VertexApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Model for the vertex edit screen. Each call is forwarded to a shared API singleton with this
 * model's mindId (the org) prepended, and the caller's callback is passed on unchanged.
 */
public class VertexEditModel extends VertexEditContract.Model {

    @Override
    public <T> void loadGroupVertexList(String keyword, boolean relevantToMe, ResponseCallback<T> callback) {
        // Shared-with-others vertices are requested only outside a project.
        boolean includeShared = relevantToMe && !VertexHelper.isProjectId(mindId);
        VertexApi.getInstance().loadIsolatedVertexList(mindId, keyword, includeShared, callback);
    }

    @Override
    public <T> void addVertex(String env, String name, String typ, String data, String creator,
                              ResponseCallback<T> callback) {
        VertexApi.getInstance().addVertex(mindId, env, name, typ, data, creator, callback);
    }

    @Override
    public <T> void addVertexList(List<String> vertices, String creator, ResponseCallback<T> callback) {
        VertexApi.getInstance().addVertexList(mindId, vertices, false, creator, callback);
    }

    @Override
    public <T> void addEdge(String parentId, RealmVertexEntity child, String nextBrotherId, boolean aboutNote,
                            ResponseCallback<T> callback) {
        EdgeApi.getInstance().addEdge(mindId, parentId, child, nextBrotherId, aboutNote, callback);
    }

    @Override
    public <T> void addEdgeList(String parentId, List<RealmVertexEntity> children, String nextBrotherId,
                                boolean aboutNote, ResponseCallback<T> callback) {
        EdgeApi.getInstance().addEdgeList(mindId, parentId, children, nextBrotherId, aboutNote, callback);
    }

    @Override
    public <T> void removeEdgeList(List<String> parentIds, String id, boolean aboutNote, ResponseCallback<T> callback) {
        EdgeApi.getInstance().removeEdgeList(mindId, parentIds, id, aboutNote, callback);
    }

    @Override
    public <T> void updateVertex(String id, String name, String data, long updateTime, ResponseCallback<T> callback) {
        VertexApi.getInstance().updateVertex(mindId, id, name, data, updateTime, null, false, null, false, callback);
    }

    @Override
    public <T> void loadAddressBookVertexList(String keyword, ResponseCallback<T> callback) {
        // A fuzzy address-book search comes first, then SearchTasks narrows its results against
        // the keyword. A search error goes straight to the caller's callback.
        AddressBookFuzzyFinder.getInstance().fuzzyFindAddressBook(mindId, keyword, new VertexEditModelCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>>(callback) {
            @Override
            public void consume(CommonResponse<CommonResponseBody<AddressBookEntity>> data) {
                CommonResponse response = (CommonResponse) data;
                SearchTasks.searchAddressBook(new ArrayList<>(Arrays.asList(keyword)), ((CommonResponseBody) response.data).list,
                        false, new FuzzyAddressBookCallback(this));
            }

            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                callback.handleError(errorInfo);
            }
        });
    }

    /**
     * First stage of loadAddressBookVertexList; it keeps the caller's callback, which receives the
     * narrowed result.
     */
    public abstract static class VertexEditModelCallback<T> extends ErrorInterceptCallback<T> {
        public final BaseCallback callback;

        public VertexEditModelCallback(ResponseCallback callback) {
            this.callback = (BaseCallback) callback;
        }
    }
}
