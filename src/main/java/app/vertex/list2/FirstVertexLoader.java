/*
 * Takes a response listing plain vertex entities, picks the first one ActiveVertexFilter accepts,
 * keeps it in firstVertex and passes it to the placeholder callback. The error path hands the same
 * field to the callback. A callback that is set is therefore notified whether the request succeeds
 * or fails, and it gets null when nothing has been found yet.
 */
package app.vertex.list2;

import android.util.Log;
import app.net.errors.ErrorInterceptCallback;
import app.util2.CollectionUtils;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

public class FirstVertexLoader extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {
    public static final int defaultIndex = 0;
    public final VertexListUtils.PlaceholderCallback callback;

    /**
     * Stays null until some response contains an accepted entry. consume never resets it, so a
     * later response without a match keeps the earlier value.
     */
    public PureVertexEntity firstVertex = null;

    public FirstVertexLoader(VertexListUtils.PlaceholderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
        final String funcName = "findTodayDailyVertex";
        CommonResponseBody<PureVertexEntity> result = response.data;
        List<PureVertexEntity> list = result.list;
        LogUtils.log(Log.VERBOSE, VertexListUtils.TAG, funcName + ": list=" + list);
        // 至少一个
        if (CollectionUtils.isNotEmpty(list)) {
            // List order is kept: for [a, b, c] where only b and c pass the filter, firstVertex
            // becomes b.
            Optional optional = Stream.of(list)
                    .filter(ActiveVertexFilter.INSTANCE)
                    .findFirst();
            LogUtils.log(Log.INFO, VertexListUtils.TAG, funcName + ": firstVertex=" + optional);
            if (optional.isPresent()) {
                this.firstVertex = (PureVertexEntity) optional.get();
            }
        }
        // Runs even when nothing matched, so the callback may receive null or a value left from an
        // earlier response.
        if (callback != null) {
            callback.addVertex(firstVertex);
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (callback != null) {
            callback.addVertex(this.firstVertex);
        }
    }
}
