package app.main.request;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.widget.toast.ToastHelper;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.AppResUtils;

import app.command.cache.CommandRequestFactory;
import app.net.errors.ErrorHandlingCallback;
import app.util2.CollectionUtils;
import app.vertex.cache.VertexHelper;

import vertex.cache.VertexApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers the disband request of the bottom menus (78080 / 77873, data: the vertex) as the batch
 * screen takes edges off a vertex: the vertex keeps no children. Then the edges to them leave (commands, when
 * the vertex is its creator's), the screens hear the change, and the children go, under the vertex,
 * to the history of deleted links of its space (the main screen's history writer, on the device).
 */
public class DisbandResponder extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public final MainPresenter presenter;
    public final VertexWrapperEntity vertex;
    public final List<PureVertexEntity> children = new ArrayList<>();

    public DisbandResponder(MainPresenter presenter, VertexWrapperEntity vertex) {
        this.presenter = presenter;
        this.vertex = vertex;
        if (CollectionUtils.isNotEmpty(vertex.childIdList)) {
            for (String id : vertex.childIdList) {
                children.add(VertexWrapperHelper.generatePureVertexEntity(VertexHelper.lookupWrapperById(VertexHelper.resolveGroupKey(vertex), id)));
            }
        }
    }

    public static void disband(MainPresenter presenter, String message) {
        VertexWrapperEntity vertex = JSON.parseObject(message, VertexWrapperEntity.class);
        VertexApi.getInstance().updateVertex(vertex.org, vertex.id, null, null, -1L, new ArrayList<>(), true, null, false, new DisbandResponder(presenter, vertex));
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
        if (CollectionUtils.isNotEmpty(vertex.childIdList) && vertex.owner.equals(vertex.creator)) {
            CommandRequestFactory.sendRemoveEdges(vertex.org, vertex.id, vertex.childIdList, "0");
        }
        // the vertex as the device holds it keeps no children either
        VertexWrapperEntity cached = VertexHelper.lookupWrapper(vertex);
        cached.childIdList = new ArrayList<>();
        VertexHelper.saveWrapperToCache(cached, false);
        PureVertexEntity disbanded = VertexHelper.toPureVertex(cached);
        presenter.view.showVertices(Collections.singletonList(disbanded));
        ToastHelper.showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_delete_edge_success));
        if (!children.isEmpty()) {
            presenter.model.mergeVertices(disbanded, children, new ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
            });
        }
    }

    @Override
    public void onError(ErrorInfo info) {
        ToastHelper.showToastFailureInfoShort(AppResUtils.getString(R.string.tips_disband_failure));
    }
}
