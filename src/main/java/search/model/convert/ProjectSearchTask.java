/*
 * Runs the project search as a Task. execute turns the source entities into vertex wrappers,
 * filters them, and converts each one through ProjectSearchItemConverter into resultItems. cancel
 * wraps resultItems in a code 200 success response and passes it to the project callback.
 * resultItems starts empty and is replaced only when the source is non-empty, so cancel delivers
 * an empty list when execute had nothing to convert.
 */
package search.model.convert;

import android.util.Log;
import app.util.AppUtils;
import app.common.support.ErrorMessages;
import app.rxutil.task.Task;
import app.util.text.StringHelper;
import app.vertex.list2.VertexListUtils;
import app.vertex.main.GroupMainItemCollector;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.search.model.entity.ProjectSearchResultItem;
import com.selvotra.utils.LogUtils;
import search.model.callback.SearchModelCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProjectSearchTask extends Task<Void> {

    public final List sourceEntities;
    public final List keywords;
    public final SearchConstants.Callback2 callback;
    /**
     * execute replaces this list as a whole rather than appending to it; cancel reads it.
     */
    public List<ProjectSearchResultItem> resultItems = new ArrayList<>();

    public ProjectSearchTask(List entities, List keywords, SearchConstants.Callback2 callback) {
        this.sourceEntities = entities;
        this.keywords = keywords;
        this.callback = callback;
    }

    @Override
    public void execute() {
        if (AppUtils.CollectionUtils.isNotEmpty(this.sourceEntities)) {
            List source = this.sourceEntities;

            //  转换已有的列表
            List<VertexWrapperEntity> wrapperList = new ArrayList<>();
            if (AppUtils.CollectionUtils.isNotEmpty(source)) {
                Objects.requireNonNull(source);
                // The collector appends one wrapper per accepted source item to wrapperList.
                GroupMainItemCollector collector = new GroupMainItemCollector(wrapperList);
                for (Object item : source) {
                    collector.accept(item);
                }
            }
            // The filtered list, with flag true, is what gets converted; the requireNonNull below
            // fails fast if the filter returns null.
            List<VertexWrapperEntity> groupVertexEntityList = VertexListUtils.filterVertexWrapperList(wrapperList, true);
            LogUtils.log(Log.INFO, SearchConstants.TAG, StringHelper.concat("convertToProjectSearchResultListAsync: groupVertexEntityList=", groupVertexEntityList));

            //  转换为项目搜索列表
            List<ProjectSearchResultItem> resultList = new ArrayList<>();
            Objects.requireNonNull(groupVertexEntityList);
            // A single converter serves all entities and appends the items that pass the keyword
            // match to resultList.
            ProjectSearchItemConverter converter = new ProjectSearchItemConverter(this.keywords, resultList);
            for (Object entity : groupVertexEntityList) {
                converter.accept(entity);
            }
            this.resultItems = resultList;
        }

    }

    @Override
    public void cancel() {
        if (null != this.callback) {

            List<ProjectSearchResultItem> resultItemList = this.resultItems;
            // The callback must be a SearchModelCallback, because the cast fails for any other
            // Callback2; the response goes to its model's callback.
            SearchModelCallback callback = (SearchModelCallback) this.callback;
            CommonResponse<CommonResponseBody<ProjectSearchResultItem>> response = StringHelper.logAndCreateResponse(4, "MainSearchModel",
                    new Object[]{StringHelper.concat("fuzzyFindAddressBook onDataSuccess: resultList=", resultItemList)});
            CommonResponseBody<ProjectSearchResultItem> data = new CommonResponseBody<>();
            data.list = resultItemList;
            response.data = data;
            response.code = 200;
            response.message = ErrorMessages.MessageStrings.success;
            callback.model.callback.onResponse(response);
        }
    }

}
