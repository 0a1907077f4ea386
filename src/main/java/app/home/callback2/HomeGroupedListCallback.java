/*
 * Groups a list response for the view. consume builds an ArrayMap keyed by String, lets
 * VertexGroupingConsumer fill it from each body entry, and passes it with the stored title and
 * showCount to onGroupedListSuccess. Failures go to onGroupedListFailure, and each path ends with
 * onRequestSucceeded or onRequestFailed.
 */
package app.home.callback2;

import android.util.ArrayMap;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.util.stream.ListStream;
import app.util2.CollectionUtils;

import java.util.List;

/**
 * 加载分组列表回调
 */
public class HomeGroupedListCallback extends ErrorInterceptCallback {

    public final HomePresenter presenter;
    /**
     * Raw List handed unchanged to the view alongside the grouped map.
     */
    public final List title;
    public final boolean showCount;

    public HomeGroupedListCallback(HomePresenter presenter, List title, boolean showCount) {
        this.presenter = presenter;
        this.title = title;
        this.showCount = showCount;
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onGroupedListFailure(errorInfo.getErrorMessage());
            presenter.view.onRequestFailed();
        }
    }

    @Override
    public void consume(Object response) {
        CommonResponse commonResponse = (CommonResponse) response;
        if (presenter.view != null) {
            // A new map per response, so groups from an earlier response never carry over; when
            // the list is empty the map stays empty, yet onGroupedListSuccess is still called.
            ArrayMap<String, List<VertexWrapperEntity>> vertexGroup = new ArrayMap<>();
            List pureEntities = ((CommonResponseBody) commonResponse.data).list;
            if (CollectionUtils.isNotEmpty(pureEntities)) {
                // The consumer receives the map and does all the inserting; this method never adds
                // keys itself.
                ListStream.of(pureEntities)
                        .forEach(new VertexGroupingConsumer(vertexGroup));
            }
            presenter.view.onGroupedListSuccess(title, vertexGroup, showCount);
            presenter.view.onRequestSucceeded();
        }
    }

    @Override
    public void onFinish() {
    }

}
