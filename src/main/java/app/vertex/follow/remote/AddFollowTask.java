/*
 * Background step that wraps a local add-follow result in a CommonResponse and hands it to the
 * caller's callback. On success the response carries code 200 with the entity in the body; on
 * failure it carries code 4000 and no data.
 */
package app.vertex.follow.remote;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;

import app.net.errors.SimpleCallback;
import app.rxutil.task.Step;

public class AddFollowTask extends Step<Void> {
    public final PurePelbeTixEntity entity;
    public final boolean success;
    public final SimpleCallback callback;

    public AddFollowTask(AddPelbeTixHandler handler, boolean success, PurePelbeTixEntity entity, SimpleCallback callback) {
        super();
        this.success = success;
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public void execute() {
        CommonResponse<CommonResponseBody<PurePelbeTixEntity>> commonResponse = new CommonResponse<>();
        if (success) {
            // A raw CommonResponseBody is used, so assigning the entity and attaching the body are
            // not type-checked.
            CommonResponseBody courseBuyEntityListResponse = new CommonResponseBody();
            courseBuyEntityListResponse.entity = entity;
            commonResponse.data = courseBuyEntityListResponse;
            commonResponse.code = 200;
        } else {
            commonResponse.code = 4000;
        }
        // The callback must be non-null. Its deliver call runs on whatever thread executes this
        // step.
        callback.deliver(commonResponse);
    }
}
