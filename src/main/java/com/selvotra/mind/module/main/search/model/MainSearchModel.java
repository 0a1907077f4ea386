/*
 * Runs the search screen's searches. Most of them fetch a candidate list from the server with the
 * first keyword only, then match it locally against the full input. Each search wraps the caller's
 * ResponseCallback in a SearchCallback subclass. On failure the caller's handleError gets the
 * ErrorInfo as is. On success the list is read from CommonResponseBody and passed to a local
 * search task or SearchTasks method, which receives the wrapping callback. searchVertex is the
 * exception: it hands the caller's callback straight to VertexApi with no local step.
 */
package com.selvotra.mind.module.main.search.model;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.request.GetGroupListRequestBody;
import com.selvotra.mind.module.main.search.contract.MainSearchContract;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import edge.valid.search.model.callbacks.AddressBookSearchModel;
import edge.valid.search.convert.SearchTasks;
import search.model.callback.EdgeSearchCallback;
import search.model.callback.AddressBookSearchCallback;
import search.model.callback.EditAddressBookSearchCallback;
import search.model.callback.SearchModelCallback;
import search.model.callback.SearchModelSingleton;
import search.model.convert.ProjectSearchTask;
import app.rxutil.RxUtils;
import vertex.cache.VertexApi;
import app.data.center.DataManager;
import app.cache.disk.CacheManager;
import app.group.cache.GroupApiPaths;
import app.net.errors.BaseCallback;
import app.net.errors.ErrorInterceptCallback;
import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainSearchModel extends MainSearchContract.Model {

    /**
     * A request callback of one search; the search callbacks hand their results on to the
     * caller's callback.
     */
    public abstract static class SearchCallback extends ErrorInterceptCallback {
        /**
         * Holds the caller's callback. The cast in the constructor means the caller must pass a
         * BaseCallback, or a ClassCastException is thrown.
         */
        public final BaseCallback callback;

        public SearchCallback(ResponseCallback callback) {
            this.callback = (BaseCallback) callback;
        }
    }

    public abstract static class ProjectCallback extends SearchCallback {
        public ProjectCallback(ResponseCallback callback) {
            super(callback);
        }
    }

    public abstract static class EdgeCallback extends SearchCallback {
        public EdgeCallback(ResponseCallback callback) {
            super(callback);
        }
    }

    public abstract static class AddressBookCallback extends SearchCallback {
        public AddressBookCallback(ResponseCallback callback) {
            super(callback);
        }
    }

    public abstract static class EditAddressBookCallback extends SearchCallback {
        public EditAddressBookCallback(ResponseCallback callback) {
            super(callback);
        }
    }

    @Override
    public <T> void fuzzyFindProject(List<String> groupNameList, ResponseCallback<T> responseCallback) {
        // lazily create the shared search model instance
        if (SearchModelSingleton.instance == null) {
            synchronized (SearchModelSingleton.class) {
                if (SearchModelSingleton.instance == null) {
                    SearchModelSingleton.instance = new SearchModelSingleton();
                }
            }
        }

        ErrorInterceptCallback callback = new ProjectCallback(responseCallback) {
            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                responseCallback.handleError(errorInfo);
            }

            @Override
            public void onSuccess(Object obj) {
                CommonResponse response = (CommonResponse) obj;
                // The response data is cast to CommonResponseBody and its raw list holds the
                // groups the server matched.
                List nodeGroupList = ((CommonResponseBody) response.data).list;

                SearchModelCallback loadGroups = new SearchModelCallback(this);
                // The local task gets every requested name, while the server was queried with only
                // the first one. Results go to SearchModelCallback, which wraps this request
                // callback.
                RxUtils.runTaskNow(new ProjectSearchTask(nodeGroupList, groupNameList, loadGroups));
            }
        };

        GetGroupListRequestBody body = new GetGroupListRequestBody();
        // Only the first name goes to the server, so an empty groupNameList throws
        // IndexOutOfBoundsException. The request asks for fuzzy name matching restricted to groups
        // owned exactly by the current uid.
        body.name = groupNameList.get(0);
        body.owner = CacheManager.getInstance().getUid();
        body.fuzzy = true;
        body.exactOwner = true;
        // Sent through requestWithCache, so the answer may come from DataManager's cache rather
        // than the network.
        DataManager.getInstance().requestWithCache(GroupApiPaths.LIST_GROUP, body, callback);
    }

    @Override
    public <T> void searchVertex(String parentVertexId, String keyword, boolean excludeDescendant, ResponseCallback<T> responseCallback) {
        // Delegates directly with the caller's own callback; no local filtering or error wrapping
        // happens here.
        VertexApi.getInstance().loadIsolatedVertexList(parentVertexId, keyword, excludeDescendant, responseCallback);
    }

    @Override
    public <T> void fuzzyFindEdge(List<String> keywordList, ResponseCallback<T> responseCallback) {
        ErrorInterceptCallback callback = new EdgeCallback(responseCallback) {
            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                responseCallback.handleError(errorInfo);
            }

            @Override
            public void onSuccess(Object obj) {
                CommonResponse response = (CommonResponse) obj;
                List nodeGroupList = ((CommonResponseBody) response.data).list;

                // Matches all keywords against the server's vertex list with the flag set to true;
                // results go through EdgeSearchCallback.
                SearchTasks.searchVertices(keywordList, nodeGroupList, true, new EdgeSearchCallback(this));
            }
        };

        // The server lookup uses only the first keyword and passes null as its first argument, so
        // an empty keywordList throws.
        VertexApi.getInstance().fuzzyFindVertex(null, keywordList.get(0), callback);
    }

    @Override
    public <T> void searchAddressBook(String groupId, String name, ResponseCallback<T> responseCallback) {
        ErrorInterceptCallback callback = new EditAddressBookCallback(responseCallback) {
            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                responseCallback.handleError(errorInfo);
            }

            @Override
            public void onSuccess(Object obj) {
                CommonResponse response = (CommonResponse) obj;
                List addressBookEntityList = ((CommonResponseBody) response.data).list;

                // The single name is wrapped into a one-element mutable list for SearchTasks. The
                // flag is true here, unlike fuzzyFindAddressBook, and results go to
                // EditAddressBookSearchCallback.
                SearchTasks.searchAddressBook(new ArrayList<>(Arrays.asList(name)), addressBookEntityList, true, new EditAddressBookSearchCallback(this));
            }
        };

        // The server lookup is limited to the given groupId.
        AddressBookSearchModel.getInstance().fuzzyFindAddressBook(groupId, name, callback);
    }

    @Override
    public <T> void fuzzyFindAddressBook(String name, ResponseCallback<T> responseCallback) {
        ErrorInterceptCallback callback = new AddressBookCallback(responseCallback) {
            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                responseCallback.handleError(errorInfo);
            }

            @Override
            public void onSuccess(Object obj) {
                CommonResponse response = (CommonResponse) obj;
                List addressBookEntityList = ((CommonResponseBody) response.data).list;

                // Same matching as searchAddressBook but with the flag false and
                // AddressBookSearchCallback receiving the results.
                SearchTasks.searchAddressBook(new ArrayList<>(Arrays.asList(name)), addressBookEntityList, false, new AddressBookSearchCallback(this));
            }
        };

        // Passes null for the group, so the lookup has no group limit.
        AddressBookSearchModel.getInstance().fuzzyFindAddressBook(null, name, callback);
    }
}
