package app.vertex.share;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.widget.toast.ToastHelper;
import com.selvotra.data.center.callback.CommonDataUpdateCallback;
import com.selvotra.data.center.command.model.response.CommandExecuteVertexShareResponseEntity;
import com.selvotra.data.center.command.utils.CommandExecuteHelper;
import com.selvotra.data.center.command.utils.CommandHelper;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareEntity;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareResponseEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.model.VertexServiceModel;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.AppResUtils;

import app.event.TargetInfo;
import app.util2.CollectionUtils;
import app.vertex.cache.PureVertexCache;
import app.vertex.cache.VertexHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The share pages' requests (86272), as the home screen and the main screen answer them: an add
 * (86033) goes to the server as an add-share command; the server's answer to it (86036) and a
 * removal (86049) update the vertex's donees, then the pages hear 86034 (added) or 86050 (removed),
 * the list pages the updated vertex (69634), and a removal sends its remove-share command.
 */
public class ShareUpdateResponder extends CommonDataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public final List<String> donees;
    public final boolean isRemoveShare;
    public final boolean isStopShare;
    public final boolean isAddShare;

    public ShareUpdateResponder(List<String> donees, boolean isRemoveShare, boolean isStopShare, boolean isAddShare) {
        this.donees = donees;
        this.isRemoveShare = isRemoveShare;
        this.isStopShare = isStopShare;
        this.isAddShare = isAddShare;
    }

    /** 86033: the add-share command of the chosen donees goes to the server; true for an add to an existing share. */
    public static boolean add(String message) {
        VertexShareEntity entity = JSON.parseObject(message, VertexShareEntity.class);
        sendCommand(entity.id, entity.donees, false);
        return entity.isAdd;
    }

    /** 86036: once the server took the add command without rejects, the vertex gets its new donees. */
    public static void added(String message, boolean willAddShare) {
        CommonResponseBody<CommandExecuteVertexShareResponseEntity> body = JSON.parseObject(message, new TypeReference<CommonResponseBody<CommandExecuteVertexShareResponseEntity>>() {
        });
        if (CollectionUtils.isEmpty(body.entity.rejects)) {
            VertexServiceModel.getInstance().updateVertex(body.entity.vertexIds.get(0), body.entity.inserts, false,
                    new ShareUpdateResponder(body.entity.inserts, false, false, willAddShare));
        }
    }

    /** 86049: the donees leave the vertex; the remove-share command follows the update. */
    public static void remove(String message) {
        VertexShareEntity entity = JSON.parseObject(message, VertexShareEntity.class);
        VertexServiceModel.getInstance().updateVertex(entity.id, entity.donees, true,
                new ShareUpdateResponder(entity.donees, true, entity.isStop, false));
    }

    public static void sendCommand(String vertexId, List<String> donees, boolean isRemove) {
        if (isRemove) {
            CommandHelper.generateRemoveVertexShareCommand(vertexId, donees);
        } else {
            CommandHelper.generateAddVertexShareCommand(vertexId, donees);
        }
        CommandExecuteHelper.getInstance().handleSubmitToRemote();
    }

    /** The vertex holds its new donees: the pages hear it, and a removal sends its command. */
    public static void updated(PureVertexEntity entity, List<String> donees, boolean isRemoveShare) {
        postResponse(true, entity, isRemoveShare);
        if (isRemoveShare) {
            sendCommand(entity.id, donees, true);
        }
    }

    /**
     * The list pages hear the new donees as they hear other vertex updates (69888 / 69634), as the
     * home screen follows the update on its own list: the vertex's wrapper in its space takes them.
     */
    public static void postVertexUpdated(PureVertexEntity entity) {
        String org = PureVertexCache.getInstance().getVertexGroupId(entity.id);
        VertexWrapperEntity wrapper = org == null ? null : VertexHelper.lookupWrapperById(org, entity.id);
        if (wrapper != null) {
            wrapper.donees = entity.donees;
            TargetInfo event = new TargetInfo();
            event.target = VertexEvent.TARGET_VERTEX_COMMON;
            event.type = VertexEvent.TYPE_VERTEX_UPDATED;
            event.data = JSON.toJSONString(wrapper);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * The event type depends only on whether the operation was a removal (86050, else 86034);
     * success travels in the payload.
     */
    public static void postResponse(boolean success, PureVertexEntity vertexEntity, boolean isRemove) {
        TargetInfo event = new TargetInfo();
        event.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
        event.type = isRemove ? VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE : VertexShareEvent.TYPE_VERTEX_SHARE_ADD_RESPONSE;
        VertexShareResponseEntity vertexShareResponseEntity = new VertexShareResponseEntity();
        vertexShareResponseEntity.success = success;
        vertexShareResponseEntity.vertexEntity = vertexEntity;
        event.data = JSON.toJSONString(vertexShareResponseEntity);
        EventBus.getDefault().post(event);
    }

    /** Remove plus stop, remove alone, add to a share, a first share. */
    public static String successTips(boolean isRemoveShare, boolean isStopShare, boolean isAddShare) {
        return AppResUtils.getString(isRemoveShare ? (isStopShare ? R.string.tips_stop_share_success : R.string.tips_remove_success) : (isAddShare ? R.string.tips_add_share_success : R.string.tips_share_success));
    }

    @Override
    public void onDataSuccess(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
        updated(response.data.entity, donees, isRemoveShare);
        postVertexUpdated(response.data.entity);
        ToastHelper.showToastSuccessInfoShort(successTips(isRemoveShare, isStopShare, isAddShare));
    }

    @Override
    public void onDataFailure(ErrorInfo info) {
        postResponse(false, null, isRemoveShare);
        ToastHelper.showToastFailureInfoShort(AppResUtils.getString(isRemoveShare ? (isStopShare ? R.string.tips_stop_share_failure : R.string.tips_remove_share_failure) : R.string.tips_share_failure));
    }
}
