/*
 * Turns a list response into a prefix-filtered list for the view. consume casts the response, runs
 * the body list through VertexListUtils.filterVertexListByPrefix with the stored filterKey, and
 * hands the result to onFilteredListSuccess before onRequestSucceeded. Errors go to
 * onFilteredListFailure, then onRequestFailed.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.vertex.list2.VertexListUtils;

import java.util.List;

/**
 * 加载过滤后列表回调
 */
public class HomeFilteredListCallback extends ErrorInterceptCallback {

    public final HomePresenter presenter;
    /**
     * Fixed at construction, so every response is filtered by the key captured when this callback
     * was created.
     */
    public final String filterKey;

    public HomeFilteredListCallback(HomePresenter presenter, String filterKey) {
        this.presenter = presenter;
        this.filterKey = filterKey;
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onFilteredListFailure(errorInfo.getErrorMessage());
            presenter.view.onRequestFailed();
        }
    }

    @Override
    public void consume(Object response) {
        CommonResponse commonResponse = (CommonResponse) response;
        // Filtering runs only when a view is present; with no view the response is ignored and no
        // filtering work is done.
        if (presenter.view != null) {
            List<PureVertexEntity> filterList
                    = VertexListUtils.filterVertexListByPrefix(filterKey, ((CommonResponseBody) commonResponse.data).list);
            presenter.view.onFilteredListSuccess(filterList);
            presenter.view.onRequestSucceeded();
        }
    }

    @Override
    public void onFinish() {
    }

}
