/*
 * Handles the response to an edge list request: on success each returned EdgeEntity is converted
 * into a VertexWrapperEntity and handed to the view with the request's keyword and append flag; on
 * error the view gets the failure message. Each path first checks that the presenter still has a
 * view, and onFinish does nothing.
 */
package g.r.g.a.c.f.a.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.user.display.presenter.EdgeUserDisplayPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.util.AppUtils;
import app.net.errors.ErrorInterceptCallback;
import app.vertex.cache.VertexHelper;

import java.util.ArrayList;
import java.util.List;

public class MemberListCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<EdgeEntity>>> {
    public final EdgeUserDisplayPresenter presenter;
    public final String keyword;
    public final boolean append;

    public MemberListCallback(EdgeUserDisplayPresenter presenter2, String keyword2, boolean append2) {
        this.presenter = presenter2;
        this.keyword = keyword2;
        this.append = append2;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<EdgeEntity>> data) {
        CommonResponse response = (CommonResponse) data;
        // With no view attached, the response is dropped before any conversion.
        if (this.presenter.view != null) {
            ArrayList<VertexWrapperEntity> resultList = new ArrayList<>();
            List edgeList = ((CommonResponseBody) response.data).list;
            // An empty edge list skips conversion but still reports success, with an empty result
            // list.
            if (AppUtils.CollectionUtils.isNotEmpty(edgeList)) {
                com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(edgeList);
                while (stream.iterator().hasNext()) {
                    resultList.add(VertexHelper.fromEdgeEntity((EdgeEntity) stream.iterator().next()));
                }
            }
            // keyword and append are passed back unchanged from the request that built this
            // callback, not read from the response.
            this.presenter.view.onLoadVertexListSuccess(resultList, this.keyword, this.append);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo error) {
        if (this.presenter.view != null) {
            this.presenter.view.onLoadUserEdgeListFailure(error.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
