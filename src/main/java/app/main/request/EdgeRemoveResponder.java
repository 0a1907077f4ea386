package app.main.request;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.widget.toast.ToastHelper;
import com.selvotra.data.center.callback.CommonDataUpdateCallback;
import com.selvotra.data.center.command.utils.CommandExecuteHelper;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.model.EdgeServiceModel;
import com.selvotra.mind.module.home.view.HomeActivity;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.utils.AppResUtils;

import app.vertex.cache.PureVertexCache;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Answers the popup's remove from here (73984 / 73889, data: the vertex and its parent) as the home
 * screen does: EdgeServiceModel.removeEdge takes the vertex from its parent, then the remove
 * command goes to the server and the pages hear it; a vertex no longer found is deleted.
 */
public class EdgeRemoveResponder extends CommonDataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public static void remove(String message) {
        PopupMenuVertexWrapperEntity request = JSON.parseObject(message, PopupMenuVertexWrapperEntity.class);
        EdgeServiceModel.getInstance().removeEdge(request.parentVertexWrapperEntity.id, request.vertexWrapperEntity.id, new EdgeRemoveResponder());
    }

    @Override
    public void onDataSuccess(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
        // the main flow's caches (the vertex's parents, the isolated vertices) follow the store
        PureVertexCache.getInstance().putVertex(response.data.entity);
        for (PureVertexEntity parent : response.data.list) {
            PureVertexCache.getInstance().putVertex(parent);
        }
        if (HomeActivity.handleRemoveEdgeSuccess(response.data.entity, response.data.list)) {
            VertexDeleteResponder.delete(new ArrayList<>(Arrays.asList(response.data.entity.id)));
        }
        CommandExecuteHelper.getInstance().handleSubmitToRemote();
        ToastHelper.showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_remove_success));
    }
}
