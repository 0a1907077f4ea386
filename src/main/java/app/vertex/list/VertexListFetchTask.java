/*
 * Runs as a Step, scheduled by VertexListRepository.dispatchRequest through RxUtils.runAsync, and
 * turns a success flag plus an entity list into a CommonResponse that it hands to the callback.
 * Both outcomes go to onSuccess2, and the response code tells them apart.
 */
package app.vertex.list;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.common.support.ErrorMessages;
import app.net.errors.BaseCallback;
import app.rxutil.task.Step;

import java.util.List;

public class VertexListFetchTask extends Step<Void> {
    public final boolean success;
    public final List<PureVertexEntity> list;
    public final BaseCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback;

    public VertexListFetchTask(VertexListRepository vertexListRepository, boolean success, List<PureVertexEntity> list, BaseCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> baseCallback) {
        this.success = success;
        this.list = list;
        this.callback = baseCallback;
    }

    @Override
    public void execute() {
        CommonResponse<CommonResponseBody<PureVertexEntity>> commonResponse = new CommonResponse<>();

        // On success the list, stored as given, is wrapped in a body with code 200 and the success
        // message. Otherwise only code 4000 is set, and data and message keep whatever values
        // CommonResponse's constructor leaves them.
        if (success) {
            CommonResponseBody<PureVertexEntity> responseBody = new CommonResponseBody<>();
            responseBody.list = list;
            commonResponse.data = responseBody;
            commonResponse.code = 200;
            commonResponse.message = ErrorMessages.MessageStrings.success;
        } else {
            commonResponse.code = 4000;
        }

        callback.onSuccess2(commonResponse);
    }
}
