package app.vertex.isolated.display.listener;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.widget.dialog.CommonConfirmDialog;
import com.selvotra.common.widget.dialog.RemoveConfirmDialog;
import com.selvotra.common.widget.toast.ToastHelper;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexListWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.model.response.DeleteVertexResponseBody;
import com.selvotra.data.center.vertex.model.response.VertexBatchDeleteResponseEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.contract.MainContract;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.AwesomeUtils;

import app.command.cache.CommandRequestFactory;
import app.event.TargetInfo;
import app.net.errors.ErrorHandlingCallback;
import app.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Answers the isolated-vertex delete requests (69888 / 69809 from the batch and detail pages, and
 * 69729, clear, from the display page; data: {org, idList}). A clear is confirmed first, as on the
 * home screen. The vertices leave the device, their remove commands go to the server, and the pages
 * hear 69810 {org, idList} (a clear: 69730 true); a failed delete gives 69812 (a clear: 69730 false).
 * The server's answer to the commands comes later from the command cache (69811 / 69812 / 69813).
 */
public class IsolatedVertexDeleteResponder extends ErrorHandlingCallback<CommonResponse<DeleteVertexResponseBody<PureVertexEntity>>> {

    public final VertexListWrapperEntity request;
    public final boolean clear;

    public IsolatedVertexDeleteResponder(VertexListWrapperEntity request, boolean clear) {
        this.request = request;
        this.clear = clear;
    }

    public static void handle(MainContract.Model model, TargetInfo event) {
        VertexListWrapperEntity request = JSON.parseObject(event.data, VertexListWrapperEntity.class);
        if (event.type == 69809) {
            model.inviteMembers(request.org, request.idList, new IsolatedVertexDeleteResponder(request, false));
        } else if (CollectionUtils.isEmpty(request.idList)) {
            ToastHelper.showToastMsgShort(AppResUtils.getString(R.string.tips_no_isolated_vertex_exist));
        } else {
            RemoveConfirmDialog[] dialog = new RemoveConfirmDialog[1];
            dialog[0] = new RemoveConfirmDialog(AwesomeUtils.getTopActivityOrApp(), new CommonConfirmDialog.OnCommonConfirmDialogListener() {
                @Override
                public void onConfirmed() {
                    model.inviteMembers(request.org, request.idList, new IsolatedVertexDeleteResponder(request, true));
                    dialog[0].dismiss();
                }

                @Override
                public void onCanceled() {
                    dialog[0].dismiss();
                }
            });
            dialog[0].init(0);
            dialog[0].show(AppResUtils.getString(R.string.clear_isolated_vertex_title), AppResUtils.getString(R.string.clear_isolated_vertex_desc),
                    AppResUtils.getString(R.string.tips_cancel), AppResUtils.getString(R.string.tips_confirm_clear));
        }
    }

    /** Each deleted vertex asked for: the edges to its children (when its own), then the vertex. */
    @Override
    public void consume(CommonResponse<DeleteVertexResponseBody<PureVertexEntity>> response) {
        List<String> idList = new ArrayList<>();
        for (PureVertexEntity vertex : response.data.list) {
            if (request.idList.contains(vertex.id)) {
                if (CollectionUtils.isNotEmpty(vertex.children) && vertex.owner.equals(vertex.creator)) {
                    CommandRequestFactory.sendRemoveEdges(request.org, vertex.id, vertex.children, "0");
                }
                idList.add(vertex.id);
            }
        }
        if (!idList.isEmpty()) {
            CommandRequestFactory.sendRemoveVertices(request.org, idList);
        }
        post(clear ? VertexEvent.TYPE_VERTEX_ISOLATED_VERTEX_CLEAR_RESPONSE : 69810, clear ? JSON.toJSONString(true) : JSON.toJSONString(new VertexListWrapperEntity(request.org, request.idList)));
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        post(clear ? VertexEvent.TYPE_VERTEX_ISOLATED_VERTEX_CLEAR_RESPONSE : 69812, clear ? JSON.toJSONString(false) : JSON.toJSONString(new VertexBatchDeleteResponseEntity(null, request.idList.size())));
    }

    private static void post(int type, String data) {
        TargetInfo event = new TargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = type;
        event.data = data;
        EventBus.getDefault().post(event);
    }
}
