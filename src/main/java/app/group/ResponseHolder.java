/*
 * Carries the server response and the caller's callback across the async local delete or insert,
 * so DeleteCallback and InsertCallback can complete the request.
 */
package app.group;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;

import app.net.errors.BaseCallback;

public class ResponseHolder implements GroupRepository.ResponseListener {
    public final GroupRepository repository;
    public final CommonResponse<CommonResponseBody<PureGroupEntity>> response;
    /**
     * Raw type that may be null; both callbacks check it before calling onSuccess2.
     */
    public final BaseCallback callback;

    public ResponseHolder(GroupRepository repository, CommonResponse<CommonResponseBody<PureGroupEntity>> response, BaseCallback callback) {
        this.repository = repository;
        this.response = response;
        this.callback = callback;
    }
}
