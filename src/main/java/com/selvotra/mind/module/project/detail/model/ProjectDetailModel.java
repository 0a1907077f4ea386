/*
 * Fetches the data behind a project detail page by delegating to VertexApi and the address-book
 * search model, always passing the inherited mindId and the caller's ResponseCallback. loadMember
 * and loadMembers wrap that callback in an anonymous task: its consume converts the raw search
 * list against the requested ids and hands the results to a search callback built on the task,
 * while onErrorFallback forwards failures straight to the caller. loadDailySys and syncProject
 * only prepare their arguments before delegating.
 */
package com.selvotra.mind.module.project.detail.model;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.project.detail.contract.ProjectDetailContract;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.BaseCallback;
import app.net.errors.ErrorInterceptCallback;
import app.util2.DateUtils;
import app.vertex.cache.VertexHelper;
import edge.valid.search.convert.SearchTasks;
import edge.valid.search.model.callbacks.AddressBookSearchModel;
import app.home.search.result.SearchResultConverter;
import project.detail.model.callback.AddressBookSearchCallback;
import project.detail.model.callback.EdgeSearchCallback;
import net.rentarex.callback.ResponseCallback;
import vertex.cache.VertexApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

// 项目详情页模型层实现。
public class ProjectDetailModel extends ProjectDetailContract.Model {

    @Override
    public <T> void loadDailySys(boolean pagingBase, ResponseCallback<T> callback) {
        // Turns the current instant into the local calendar day, then reprints it as an
        // eight-digit year-month-day key. The time of day is dropped by going through LocalDate
        // before parsing with the yyyy-MM-dd pattern and formatting with yyyyMMdd.
        long currentTimeMillis = System.currentTimeMillis();
        DateTime dateTime = new DateTime(currentTimeMillis);
        LocalDate localDate = dateTime.toLocalDate();
        String dateText = localDate.toString();
        Date date = DateUtils.parseDate(dateText, "yyyy-MM-dd");
        dateText = DateUtils.format2(date, "yyyyMMdd");
        // The day key is the value passed with the "sys:daily" name, so each calendar day yields a
        // different key; pagingBase and the callback pass through unchanged.
        VertexApi.getInstance().addVertexWithOptions(mindId, "sys:daily", dateText, "fun sys()", "", null, pagingBase, callback);
    }

    @Override
    public <T> void loadMember(final String targetId, final ResponseCallback<T> callback) {
        // The lookup uses only targetId, and consume then narrows the fuzzy matches to that id.
        AddressBookSearchModel.getInstance().fuzzyFindAddressBook(mindId, targetId, new FuzzyFindAddressBookTask<CommonResponse<CommonResponseBody<AddressBookEntity>>>(callback) {

            @Override
            public void consume(CommonResponse<CommonResponseBody<AddressBookEntity>> object) {
                CommonResponse response = (CommonResponse) object;
                // Raw casts reach response.data.list. The single id is wrapped in a mutable list,
                // and the converter's callback receives this task so it can reach the task's
                // stored callback field.
                SearchTasks.searchAddressBook(new ArrayList<>(Arrays.asList(targetId)), ((CommonResponseBody) response.data).list,
                        false, new AddressBookSearchCallback(this));
            }

            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                // Errors skip conversion and go directly to the caller's callback.
                callback.handleError(errorInfo);
            }
        });
    }

    @Override
    public <T> void loadMembers(List<String> targetIds, final ResponseCallback<T> callback) {
        // Only the first id is the fuzzy query, and an empty targetIds list throws
        // IndexOutOfBoundsException here.
        VertexApi.getInstance().fuzzyFindVertex(mindId, targetIds.get(0), new FuzzyFindEdgeTask<CommonResponse<CommonResponseBody<PureVertexEntity>>>(callback) {

            @Override
            public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> object) {
                CommonResponse response = (CommonResponse) object;
                // The whole targetIds list, not just the query id, is matched against the returned
                // vertices.
                SearchResultConverter.convertToSearchResults(targetIds, ((CommonResponseBody) response.data).list, new EdgeSearchCallback(this));
            }

            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                callback.handleError(errorInfo);
            }
        });
    }

    @Override
    public <T> void syncProject(String text, boolean useDialog, ResponseCallback<T> callback) {
        // A dialog is requested only when the caller asked for one and mindId is not a project id;
        // for example, useDialog true with a project id still sends false.
        boolean projectId = VertexHelper.isProjectId(mindId);
        if (useDialog && !projectId) {
            useDialog = true;
        } else {
            useDialog = false;
        }
        VertexApi.getInstance().loadIsolatedVertexList(mindId, text, useDialog, callback);
    }

    /**
     * Address book lookup of loadMember; the converted results go on to callback.
     */
    public abstract static class FuzzyFindAddressBookTask<T> extends ErrorInterceptCallback<T> {
        /**
         * The cast runs in the constructor, so a ResponseCallback that is not a BaseCallback fails
         * with ClassCastException before any search starts.
         */
        public final BaseCallback callback;

        public FuzzyFindAddressBookTask(ResponseCallback callback) {
            this.callback = (BaseCallback) callback;
        }
    }

    /**
     * Vertex lookup of loadMembers; the converted edge results go on to callback.
     */
    public abstract static class FuzzyFindEdgeTask<T> extends ErrorInterceptCallback<T> {
        public final BaseCallback callback;

        public FuzzyFindEdgeTask(ResponseCallback callback) {
            this.callback = (BaseCallback) callback;
        }
    }
}
