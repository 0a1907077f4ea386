/*
 * Removes members who have left a project, first on the server and then from local vertex storage.
 * handleFailure sends the request body as a POST and routes a reply into onRemoteResponse or an
 * error into the caller's callback. On code 200 with a CleanQuitProjectMemberListRequestBody, the
 * listed members' vertices are deleted asynchronously, and MemberVertexDeleteCallback then clears
 * caches and posts events. One shared instance is built lazily through getInstance.
 */
package app.project.remote;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.project.model.request.CleanQuitProjectMemberListRequestBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.cache.disk.CacheManager;
import app.net.errors.BaseCallback;
import app.net.errors.SimpleCallback;
import app.vertex.sync2.RealmVertexSync;
import net.rentarex.callback.ResponseCallback;

import java.util.HashMap;
import java.util.List;

public class CleanQuitMemberSync extends PureGroupSync{
    public static final String TAG26 = "c";

    public static volatile CleanQuitMemberSync instance = null;
    public CleanQuitMemberSync() {
        super();
    }

    public static CleanQuitMemberSync getInstance() {
        if (CleanQuitMemberSync.instance == null) {
            synchronized (CleanQuitMemberSync.class) {
                if (CleanQuitMemberSync.instance == null) {
                    CleanQuitMemberSync.instance = new CleanQuitMemberSync();
                }
            }
        }
        return CleanQuitMemberSync.instance;
    }

    /**
     * 删除项目中的退出人员
     */
    @Override
    public void handleFailure(final String url, final Object body, final SimpleCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
        final HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("body", body);

        CommonServiceModel.getInstance().post(url, requestParams, true, new ResponseCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>>() {
            @Override
            public void onSuccess2(CommonResponse<CommonResponseBody<PureGroupEntity>> data) {
                final CommonResponse<CommonResponseBody<PureGroupEntity>> commonResponse = data;
                CleanQuitMemberSync.this.onRemoteResponse(url, body, commonResponse, callback);
            }

            @Override
            public void onError(final com.lzy.okgo.model.Response errorResponse) {
                // The exception is only printed; the caller still gets an ErrorInfo built from the
                // response status code and message.
                if (errorResponse.getException() != null) {
                    errorResponse.getException().printStackTrace();
                }
                final ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setErrorCode(errorResponse.code());
                errorInfo.setErrorMessage(errorResponse.message());
                // callback is dereferenced without a null check here and in onFinish, so callers
                // of this method must pass one.
                callback.handleError(errorInfo);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    @Override
    public void onRemoteResponse(final String url, final Object body, final CommonResponse<CommonResponseBody<PureGroupEntity>> commonResponse, final BaseCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> listener) {
        // Both conditions are required: any other code or body type skips local cleanup but still
        // reaches the listener below.
        if (commonResponse.code == 200 && body instanceof CleanQuitProjectMemberListRequestBody) {
            final CleanQuitProjectMemberListRequestBody cleanQuitOrgMemberListRequestBody = (CleanQuitProjectMemberListRequestBody) body;
            final String organizationId = cleanQuitOrgMemberListRequestBody.id;
            final List<String> memberIdList = cleanQuitOrgMemberListRequestBody.memberIds;
            final String uid = CacheManager.getInstance().getUid();
            // The listener below is called without waiting for this deletion to finish; the group
            // id from the body is passed to the callback as the project id.
            RealmVertexSync.getInstance().deleteByGroupMemberAsync(organizationId, memberIdList, uid, -1L, new MemberVertexDeleteCallback(this, organizationId));
        }
        // The listener is optional and receives the response whatever its code.
        if (listener != null) {
            listener.onSuccess2(commonResponse);
        }
    }
}
