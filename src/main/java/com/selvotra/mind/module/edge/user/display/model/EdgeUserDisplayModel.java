/*
 * Serves the edge user display screen by passing each request, together with the mindId, to an
 * app-wide service and handing its replies to the caller's ResponseCallback. findEdge does more
 * than forward: it wraps the callback in an anonymous FuzzyFindTask. On success, that task runs
 * the returned address book list through SearchTasks.searchAddressBook with the single requested
 * id. On failure, it sends the error straight to the caller's handleError. loadVertexList changes
 * one flag before forwarding, based on whether mindId is a project id.
 */
package com.selvotra.mind.module.edge.user.display.model;

import g.r.g.a.c.f.a.search.FuzzyFindCallback;
import app.net.errors.BaseCallback;
import app.net.errors.ErrorInterceptCallback;
import app.project.update.ProjectUpdater;
import vertex.cache.VertexApi;
import app.vertex.cache.VertexHelper;
import edge.valid.search.convert.SearchTasks;
import edge.valid.search.model.callbacks.AddressBookSearchModel;
import net.rentarex.callback.ResponseCallback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.edge.user.display.contract.EdgeUserDisplayContract;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every call forwards to a shared singleton, and the mindId used below comes from the contract's
 * Model base class.
 */
public class EdgeUserDisplayModel extends EdgeUserDisplayContract.Model {

    /**
     * Forwards the project id, the member ids and the callback unchanged; the updater decides what
     * is cleaned and what the callback receives.
     */
    @Override
    public <T> void cleanQuitProjectMemberList(String id, List<String> memberIds, ResponseCallback<T> callback) {
        ProjectUpdater.getInstance().cleanQuitProjectMembers(id, memberIds, callback);
    }

    @Override
    public <T> void findEdge(String id, ResponseCallback<T> callback) {
        // The search is scoped by mindId and the searched text is the id. Its reply goes to the
        // task below, not to the caller.
        AddressBookSearchModel.getInstance().fuzzyFindAddressBook(mindId, id, new FuzzyFindTask<CommonResponse<CommonResponseBody<AddressBookEntity>>>(callback) {
            @Override
            public void consume(CommonResponse<CommonResponseBody<AddressBookEntity>> object) {
                // Both casts are raw, so the compiler does not check the response's data or list
                // types; this code expects data to be a CommonResponseBody.
                CommonResponse response = (CommonResponse) object;
                // Wraps the id in a one-element ArrayList and passes the whole returned list with
                // it. FuzzyFindCallback gets this task, whose callback field holds the caller's
                // callback.
                SearchTasks.searchAddressBook(new ArrayList<>(Arrays.asList(id)),
                        ((CommonResponseBody) response.data).list, false, new FuzzyFindCallback(this));
            }

            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                // The caller sees failures directly, without the conversion step.
                callback.handleError(errorInfo);
            }
        });
    }

    @Override
    public <T> void loadVertexList(String id, boolean excludeOrgId, ResponseCallback<T> callback) {
        // The check uses the model's mindId, not the id argument.
        boolean isProject = VertexHelper.isProjectId(mindId);
        // Exclusion only applies outside projects. For example, excludeOrgId true with a project
        // mindId gives false, and true with any other mindId gives true.
        boolean exclude = excludeOrgId && !isProject;
        VertexApi.getInstance().loadIsolatedVertexList(mindId, id, exclude, callback);
    }

    /**
     * Forwards the foreigner filter and the creator-only flag unchanged, scoped by mindId.
     */
    @Override
    public <T> void listEdges(String foreigner, boolean foreignerCreateOnly, ResponseCallback<T> callback) {
        VertexApi.getInstance().listEdges(mindId, foreigner, foreignerCreateOnly, callback);
    }

    /**
     * Address book lookup of findEdge; the converted results go on to callback.
     */
    public abstract static class FuzzyFindTask<T> extends ErrorInterceptCallback<T> {
        /**
         * The caller's callback, kept as a BaseCallback so FuzzyFindCallback can reach it through
         * this task.
         */
        public final BaseCallback callback;

        public FuzzyFindTask(ResponseCallback callback) {
            // The callback must also be a BaseCallback, or this cast throws ClassCastException
            // when the task is built.
            this.callback = (BaseCallback) callback;
        }
    }
}
