package app.edge.delete.display.listener;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.callback.CommonDataUpdateCallback;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.vertex.history.model.VertexHistoryServiceModel;

import app.event.TargetInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Answers the clear request (78080 / 77937, data: the vertex of the bottom menu, or none for the
 * whole history): the history of that vertex, or all of it, is deleted, and the ids go out as
 * 78080 / 77938, which the history and edge screens read.
 */
public class HistoryClearResponder extends CommonDataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public final List<String> idList;

    public HistoryClearResponder(List<String> idList) {
        this.idList = idList;
    }

    /** A null id list (no vertex in the request) clears the whole history. */
    public static void clear(String message) {
        VertexWrapperEntity vertexWrapperEntity = JSON.parseObject(message, VertexWrapperEntity.class);
        ArrayList<String> idList = null;
        if (vertexWrapperEntity != null) {
            idList = new ArrayList<>(Arrays.asList(vertexWrapperEntity.id));
        }
        VertexHistoryServiceModel.getInstance().deleteVertexHistoryList(idList, new HistoryClearResponder(idList));
    }

    @Override
    public void onDataSuccess(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
        TargetInfo event = new TargetInfo();
        event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
        event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_CLEAR_RESPONSE;
        event.data = JSON.toJSONString(idList);
        EventBus.getDefault().post(event);
    }
}
