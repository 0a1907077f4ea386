package app.main.request;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.widget.toast.ToastHelper;
import com.selvotra.data.center.callback.CommonDataUpdateCallback;
import com.selvotra.data.center.command.utils.CommandExecuteHelper;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexDeleteResponseEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.model.response.DeleteVertexResponseBody;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.mind.module.home.view.HomeActivity;
import com.selvotra.mind.module.vertex.model.VertexServiceModel;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.AppResUtils;

import app.event.TargetInfo;
import app.vertex.cache.PureVertexCache;
import app.vertex.cache.VertexHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Answers the bottom menus' delete (78080 / 77857, data: the vertex) as the home screen does: the
 * vertex leaves the device (VertexServiceModel.deleteVertexList), its delete commands go to the
 * server, the open pages drop it (69641), then the toast and the children's history.
 */
public class VertexDeleteResponder extends CommonDataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public final List<String> idList;

    public VertexDeleteResponder(List<String> idList) {
        this.idList = idList;
    }

    public static void delete(String message) {
        VertexWrapperEntity vertex = VertexMenuRequests.vertex(message);
        // the delete commands read the vertex's owner from the wrapper map, where the home screen
        // keeps the vertices it shows
        VertexWrapperHelper.updateVertexWrapperMap(vertex);
        delete(new ArrayList<>(Arrays.asList(vertex.id)));
    }

    public static void delete(List<String> idList) {
        VertexServiceModel.getInstance().deleteVertexList(idList, new VertexDeleteResponder(idList));
    }

    @Override
    public void onDataSuccess(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
        List<PureVertexEntity> childList = HomePresenter.flatten(response.data);
        HomeActivity.tryToGenerateDeleteVertexCommandList(idList, response.data.list, childList);
        CommandExecuteHelper.getInstance().handleSubmitToRemote();
        // the main flow's caches and the open pages follow the store: the parents lose the vertices,
        // which leave with the children deleted with them
        List<PureVertexEntity> parentList = new ArrayList<>();
        for (List<PureVertexEntity> parents : ((DeleteVertexResponseBody<PureVertexEntity>) response.data).parentList) {
            for (PureVertexEntity parent : parents) {
                PureVertexCache.getInstance().putVertex(parent);
                parentList.add(parent);
            }
        }
        HomeActivity.postVertexBatchUpdatedEventToEvtaTiaDisplayActivity(parentList);
        List<PureVertexEntity> entityList = new ArrayList<>(response.data.list);
        entityList.addAll(childList);
        for (PureVertexEntity vertex : entityList) {
            VertexHelper.removeVertex(VertexHelper.resolveOrgKey(vertex), vertex.id);
        }
        VertexDeleteResponseEntity deleted = new VertexDeleteResponseEntity();
        deleted.idList = idList;
        deleted.entityList = entityList;
        deleted.childList = childList;
        TargetInfo event = new TargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_DELETED;
        event.data = JSON.toJSONString(deleted);
        EventBus.getDefault().post(event);
        HomeActivity.handleDeleteVertexCompletelySuccess(response.data.list, childList);
    }

    @Override
    public void onDataFailure(ErrorInfo info) {
        ToastHelper.showToastFailureInfoShort(AppResUtils.getString(R.string.tips_delete_completely_failure));
    }
}
