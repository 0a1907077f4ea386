/*
 * Collects wrapper entities from a response that pass ChildrenPresentFilter, configured by
 * filterFlag, and maps each through VertexByIdMapper with the keyword. It then sorts them by
 * ascending creation time and passes the list to the callback. The error path passes the same list
 * unchanged, so a callback that is set hears back either way.
 */
package app.vertex.list2;

import android.util.Log;
import app.net.errors.ErrorInterceptCallback;
import app.util2.CollectionUtils;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TodayDailyVertexLoader extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<VertexWrapperEntity>>> {
    public final VertexListUtils.ValidVertexListCallback callback;
    public final boolean filterFlag;
    public final String keyword;
    /**
     * consume never clears this list, so a second response appends to the entries already
     * collected. The callback receives this same list object.
     */
    public List<VertexWrapperEntity> vertexList = new ArrayList<>();

    public TodayDailyVertexLoader(boolean filterFlag,
                                  String keyword,
                                  VertexListUtils.ValidVertexListCallback callback) {
        this.filterFlag = filterFlag;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<VertexWrapperEntity>> response) {
        final String funcName = "findTodayDailyVertex";
        CommonResponseBody<VertexWrapperEntity> result = response.data;
        List<VertexWrapperEntity> list = result.list;
        LogUtils.log(Log.VERBOSE, VertexListUtils.TAG, funcName + ": list=" + list);
        if (CollectionUtils.isNotEmpty(list)) {
            Stream stream = Stream.of(list).filter(new ChildrenPresentFilter(filterFlag))
                    .map(new VertexByIdMapper(keyword));
            // Drains the filtered, mapped stream into vertexList one element at a time.
            while (stream.iterator().hasNext()) {
                vertexList.add((VertexWrapperEntity) stream.iterator().next());
            }

            // 按创建时间升序排序
            if (CollectionUtils.isNotEmpty(vertexList) && vertexList.size() > 1) {
                // Sorting is skipped for zero or one entry. Collections.sort is stable, so
                // createTimes 30, 10, 20 become 10, 20, 30, and ties keep stream order.
                Collections.sort(vertexList, new CreateTimeComparator(this));
            }
        }
        if (callback != null) {
            callback.onValidVerticesLoaded(vertexList);
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (callback != null) {
            callback.onValidVerticesLoaded(vertexList);
        }
    }
}
