package app.main.request;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.callback.CommonDataUpdateCallback;
import com.selvotra.data.center.command.utils.CommandExecuteHelper;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.home.view.HomeActivity;
import com.selvotra.mind.module.menu.popup.model.event.PopupMenuEvent;
import com.selvotra.mind.module.vertex.model.VertexServiceModel;

import app.vertex.cache.PureVertexCache;

/**
 * Answers the popup's highlight (73984 / 73777) and complete (73825) as the home screen does: the
 * vertex's data with the flag switched goes to VertexServiceModel.updateVertex, then its update
 * command goes to the server and the pages hear the change.
 */
public class VertexFlagResponder extends CommonDataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public final String operateType;

    public VertexFlagResponder(String operateType) {
        this.operateType = operateType;
    }

    public static void toggle(String message, int type) {
        VertexWrapperEntity vertex = VertexMenuRequests.popupVertex(message);
        boolean highlight = type == PopupMenuEvent.TYPE_POPUP_MENU_HIGHLIGHT_REQUEST;
        VertexServiceModel.getInstance().updateVertex(vertex.id, null,
                highlight ? VertexWrapperHelper.toggleHighlightData(vertex) : VertexWrapperHelper.toggleCompleteData(vertex), null, false,
                new VertexFlagResponder(highlight ? "popup_menu_operation_type_highlight" : "popup_menu_operation_type_complete"));
    }

    @Override
    public void onDataSuccess(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
        // the main flow's caches follow the store
        PureVertexCache.getInstance().putVertex(response.data.entity);
        HomeActivity.handleUpdateVertexExtendDataSuccess(response.data.entity, operateType);
        CommandExecuteHelper.getInstance().handleSubmitToRemote();
    }
}
