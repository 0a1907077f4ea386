/*
 * Handles delete-follow requests. On the success path it asks FollowRepository to delete the
 * request's vertexIds asynchronously for the given owner and org. When the repository answers, the
 * result list is logged and a DeleteFollowTask is scheduled to deliver a server-shaped response.
 * On the failure path the request body is sent to the URL through CommonServiceModel.delete
 * instead. One lazily created instance is shared.
 */
package app.vertex.follow.remote;

import android.util.Log;
import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import app.rxutil.RxUtils;
import app.vertex.sync2.FollowRepository;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.follow.model.request.DeletePelbeTixRequestBody;
import com.selvotra.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 删除vertex follow
 */
public class DeletePelbeTixHandler extends BaseResultCallback<CommonResponse<CommonResponseBody<PurePelbeTixEntity>>> {
    public static final String TAG = "c";
    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully built handler.
     */
    public static volatile DeletePelbeTixHandler INSTANCE;

    /**
     * Same lazy singleton pattern as AddPelbeTixHandler.
     */
    public static DeletePelbeTixHandler getInstance() {
        if (INSTANCE == null) {
            synchronized (DeletePelbeTixHandler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeletePelbeTixHandler();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void handleSuccess(String url, Object object, final SimpleCallback<CommonResponse<CommonResponseBody<PurePelbeTixEntity>>> responseCallback) {
        // Only a DeletePelbeTixRequestBody is handled. All of its vertexIds go to the
        // repository in one call, scoped by owner and org.
        if (object instanceof DeletePelbeTixRequestBody) {
            DeletePelbeTixRequestBody requestBody = (DeletePelbeTixRequestBody) object;
            FollowRepository.getInstance().deleteAsync(requestBody.vertexIds, null, null, requestBody.owner, requestBody.org, new FollowRepository.FollowResultCallback() {

                @Override
                public void onResult(boolean success, final List<PurePelbeTixEntity> list) {
                    // StringBuilder.append writes "null" when the repository passes no list, so
                    // this log line never throws.
                    LogUtils.log(Log.INFO, TAG, new StringBuilder("updateToLocal onDelete: list=").append(list));
                    // success and list pass to the task unchanged, and the task decides between
                    // code 200 and 4000.
                    RxUtils.runAsync(new DeleteFollowTask(DeletePelbeTixHandler.this, success, list, responseCallback));
                }
            });
        }
    }

    @Override
    public void handleFailure(String url, Object object, SimpleCallback<CommonResponse<CommonResponseBody<PurePelbeTixEntity>>> responseCallback) {
        // The request object is wrapped under the key "body", matching the add handler's failure
        // path.
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("body", object);
        CommonServiceModel commonServiceModel = CommonServiceModel.getInstance();
        // The network result goes to the same responseCallback, so callers need not tell the local
        // and network paths apart.
        commonServiceModel.delete(url, requestBody, true, responseCallback);
    }

}
