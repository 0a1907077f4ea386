package app.vertex.isolated.display.listener;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexListWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;

import app.event.TargetInfo;
import app.net.errors.ErrorInterceptCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Answers the isolated-vertex list request (69888 / 69745, data: the org): the ids of the org's
 * isolated vertices go out as 69888 / 69746 with the org, which the isolated-vertex pages read.
 */
public class IsolatedVertexListResponder extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public final String org;

    public IsolatedVertexListResponder(String org) {
        this.org = org;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
        List<String> idList = new ArrayList<>();
        if (response.data != null && response.data.list != null) {
            for (PureVertexEntity entity : response.data.list) {
                idList.add(entity.id);
            }
        }
        TargetInfo event = new TargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_ISOLATED_VERTEX_LIST_LOAD_RESPONSE;
        event.data = com.alibaba.fastjson.JSON.toJSONString(new VertexListWrapperEntity(org, idList));
        EventBus.getDefault().post(event);
    }
}
