/*
 * Creates a project on the server and stores project groups locally. handleFailure POSTs the
 * request body and routes a reply into onRemoteResponse and an error into the callback.
 * handleSuccess converts an AddProjectRequestBody to a Realm entity, passes it through
 * GroupRepository.fetchGroup, and answers the caller through respond. saveGroupLocally rewrites
 * ownership before storing a group entity through the same repository call.
 */
package app.project.remote;

import app.vertex.sync2.EntityConverter;
import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.project.model.request.AddProjectRequestBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;

import app.cache.disk.CacheManager;
import app.util.AppUtils;
import app.net.errors.SimpleCallback;
import app.vertex.sync2.GroupRepository;
import net.rentarex.callback.ResponseCallback;

import java.util.HashMap;

public class ProjectAddSync extends PureGroupSync {
    public static final String TAG25 = "b";

    public static volatile ProjectAddSync instance = null;
    public ProjectAddSync() {
        super();
    }

    /**
     * Double-checked locking on the volatile field yields one shared instance even when several
     * threads call this first.
     */
    public static ProjectAddSync getInstance() {
        if (ProjectAddSync.instance == null) {
            synchronized (ProjectAddSync.class) {
                if (ProjectAddSync.instance == null) {
                    ProjectAddSync.instance = new ProjectAddSync();
                }
            }
        }
        return ProjectAddSync.instance;
    }

    /**
     * 将创建的项目保存到本地
     */
    @Override
    public void handleSuccess(final String url, final Object body, final SimpleCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
        // For any other body type the callback is never answered.
        if(body instanceof AddProjectRequestBody){
            AddProjectRequestBody addProjectRequestBody = (AddProjectRequestBody) body;
            RealmGroupEntity realmGroupEntity = this.toRealmGroupEntity(addProjectRequestBody);
            // The result arrives asynchronously; respond gets both the success flag and the stored
            // entity, so a failed fetch still reaches the caller.
            GroupRepository.getInstance().fetchGroup(realmGroupEntity, new GroupRepository.GetGroupCallback() {
                @Override
                public void onGroupFetched(final boolean success, final PureGroupEntity pureGroupEntity) {
                    LogUtils.log(Log.INFO, ProjectAddSync.TAG25, "updateToLocal onInsert: entity=" + pureGroupEntity);
                    ProjectAddSync.this.respond(success, pureGroupEntity, callback);
                }
            });
        }
    }

    /**
     * 创建项目远程
     */
    @Override
    public void handleFailure(final String url, final Object body, final SimpleCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
        final HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("body", body);

        // Creation is sent as POST, and a reply goes through onRemoteResponse as inherited from
        // PureGroupSync.
        CommonServiceModel.getInstance().post(url, requestParams, true, new ResponseCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>>() {
            @Override
            public void onSuccess2(CommonResponse<CommonResponseBody<PureGroupEntity>> data) {
                final CommonResponse<CommonResponseBody<PureGroupEntity>> commonResponse = data;
                ProjectAddSync.this.onRemoteResponse(url, body, commonResponse, callback);
            }

            @Override
            public void onError(final com.lzy.okgo.model.Response errorResponse) {
                // The exception is only printed; the caller receives an ErrorInfo from the
                // response code and message.
                if (errorResponse.getException() != null) {
                    errorResponse.getException().printStackTrace();
                }
                final ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setErrorCode(errorResponse.code());
                errorInfo.setErrorMessage(errorResponse.message());
                // callback is used without a null check here and in onFinish, so it must be
                // supplied.
                callback.handleError(errorInfo);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    @Override
    public void saveGroupLocally(PureGroupEntity pureGroupEntity) {
        // Order matters: the incoming owner is copied to creator before owner is overwritten with
        // the current user id; e.g. owner u1 with current user u2 ends as creator u1, owner u2.
        pureGroupEntity.creator = pureGroupEntity.owner;
        pureGroupEntity.owner = CacheManager.getInstance().getUid();
        // The passed entity itself is changed, so the caller sees the new creator and owner too.
        RealmGroupEntity realmGroupEntity = EntityConverter.toRealmGroup(pureGroupEntity);
        GroupRepository.getInstance().fetchGroup(realmGroupEntity, new GroupRepository.GetGroupCallback() {
            @Override
            public void onGroupFetched(final boolean success, final PureGroupEntity pureGroupEntity) {
                LogUtils.log(Log.INFO, ProjectAddSync.TAG25,
                        "savePureGroupEntity onInsert: entity=" + pureGroupEntity);
            }
        });
    }
}
