package app.mind.id;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.callback.CommonDataFetchCallback;
import com.selvotra.data.center.vertex.model.event.VertexEvent;

import app.event.TargetInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Answers the id request of a page short of vertex ids (69888 / 69665, data: the page's tag) as
 * the home screen does: the new ids go into the id stock, then 69888 / 69666 goes out with the
 * tag, which resumes that page's pending add.
 */
public class IdGenerateResponder extends CommonDataFetchCallback<CommonResponse<CommonResponseBody<String>>> {

    public final String tag;

    public IdGenerateResponder(String tag) {
        this.tag = tag;
    }

    @Override
    public void onDataSuccess(CommonResponse<CommonResponseBody<String>> response) {
        TargetInfo event = new TargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_ID_GENERATE_RESPONSE;
        event.data = tag;
        EventBus.getDefault().post(event);
    }
}
