/*
 * Turns a local query outcome into the CommonResponse shape the network path produces and delivers
 * it to the caller.
 */
package app.group;

import app.common.support.ErrorMessages;
import app.net.errors.BaseCallback;
import app.rxutil.task.Step;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;

import java.util.List;

public class ResponseTask extends Step<Void> {

    public final List items;
    public final boolean success;
    public final BaseCallback callback;

    public ResponseTask(GroupListCache cache, boolean success, List items, BaseCallback callback) {
        this.success = success;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void execute() {
        CommonResponse<CommonResponseBody<PureGroupEntity>> response = new CommonResponse<>();
        // Success gives code 200 with the items as the body list. Failure gives code 4000 with no
        // data, so the items are dropped.
        if (success) {
            CommonResponseBody<PureGroupEntity> body = new CommonResponseBody<>();
            body.list = items;
            response.data = body;
            response.code = 200;
            response.message = ErrorMessages.MessageStrings.success;
        } else {
            response.code = 4000;
        }
        // Both outcomes arrive through onSuccess2, so callers tell them apart by the code.
        callback.onSuccess2(response);
    }
}
