/*
 * Supplies the display screen's data through two calls, and each reports to a ResponseCallback
 * that the caller supplies. loadDisplayInfo runs a fuzzy address book lookup for the inherited
 * mindId. On success it sends the returned list and the keyword through
 * SearchTasks.searchAddressBook, using an AddressBookSearchCallback that wraps the lookup task
 * itself. On failure it passes the error straight to the callback. refreshDisplayInfo asks
 * VertexApi for one vertex's isolated vertex list.
 */
package com.selvotra.mind.module.edge.valid.display.model;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.edge.valid.display.contract.EvtaTiaDisplayContract;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.BaseCallback;
import app.net.errors.ErrorInterceptCallback;
import app.vertex.cache.VertexHelper;
import app.evtatia.display.search.AddressBookSearchCallback;
import edge.valid.search.convert.SearchTasks;
import edge.valid.search.model.callbacks.AddressBookSearchModel;
import vertex.cache.VertexApi;
import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;

public class EvtaTiaDisplayModel extends EvtaTiaDisplayContract.Model {
    @Override
    public <T> void loadDisplayInfo(String keywords, ResponseCallback<T> callback) {
        AddressBookSearchModel.getInstance().fuzzyFindAddressBook(this.mindId, keywords, new FuzzyFindAddressBookTask<CommonResponse<CommonResponseBody<AddressBookEntity>>>(callback) {
            @Override
            public void consume(CommonResponse<CommonResponseBody<AddressBookEntity>> t) {
                // The response is read through raw types: data is treated as a CommonResponseBody,
                // and its list goes on unchanged, with the single keyword wrapped in a one-element
                // ArrayList.
                CommonResponse value = (CommonResponse) t;
                SearchTasks.searchAddressBook(new ArrayList<>(Arrays.asList(keywords)), ((CommonResponseBody) value.data).list, false, new AddressBookSearchCallback(this));
            }

            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                // Uses the callback captured from loadDisplayInfo, which is the same object the
                // task holds in its field.
                callback.handleError(errorInfo);
            }
        });
    }

    @Override
    public <T> void refreshDisplayInfo(String vertexId, boolean includeSubitems, ResponseCallback<T> callback) {
        // Children are requested only when includeSubitems is set and mindId is not a project
        // id according to VertexHelper.
        boolean isNoteMyProject = VertexHelper.isProjectId(mindId);
        boolean includeChildren = includeSubitems && !isNoteMyProject;
        VertexApi.getInstance().loadIsolatedVertexList(mindId, vertexId, includeChildren, callback);
    }

    /**
     * Address book lookup of loadDisplayInfo; the converted results go on to callback.
     */
    public abstract static class FuzzyFindAddressBookTask<T> extends ErrorInterceptCallback<T> {
        public final BaseCallback callback;

        /**
         * The callback must also be a BaseCallback; any other ResponseCallback makes this cast
         * throw ClassCastException.
         */
        public FuzzyFindAddressBookTask(ResponseCallback callback) {
            this.callback = (BaseCallback) callback;
        }
    }
}
