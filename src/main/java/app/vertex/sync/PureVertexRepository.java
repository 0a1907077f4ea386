/*
 * Singleton request source for incremental vertex data that works only against the server.
 * fetchRemote builds the parameters and query condition and logs the condition. It then posts to
 * CommonServiceModel with a CategoryVersionFetchCallback that wraps the caller's callback, while
 * fetchFromLocal does nothing. The query condition carries only the version of a
 * CommonIncrementalRequestBody.
 */
package app.vertex.sync;

import android.util.Log;
import com.selvotra.common.mvx.model.request.CommonIncrementalRequestBody;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.utils.LogUtils;

import app.net.errors.BaseCallback;
import app.request.BaseRequest;
import app.util.text.StringHelper;

import java.util.Map;

public class PureVertexRepository extends BaseRequest<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PureVertexEntity>>>> {
    public static final String TAG9 = "q";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile PureVertexRepository instance = null;

    public static PureVertexRepository getInstance() {
        if (instance == null) {
            synchronized (PureVertexRepository.class) {
                if (instance == null) {
                    instance = new PureVertexRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Empty body, so a local fetch through this repository never reaches callback.
     */
    @Override
    public void fetchFromLocal(String url, String cacheKey, boolean must, Object data, boolean initCategoryVersion, BaseCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PureVertexEntity>>>> callback) {
    }

    @Override
    public void fetchRemote(String url, String cacheKey, boolean must, Object data, BaseCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PureVertexEntity>>>> callback) {
        Map params = buildParams(must, data, false, true);
        buildUrl(url, params);
        String queryCondition = buildQueryCondition(data);
        LogUtils.log(Log.WARN, PureVertexRepository.TAG9, StringHelper.newBuilderThree("fetchFromLocal: queryCondition=[ ", queryCondition, " ]"));
        // CategoryVersionFetchCallback gets this repository and url along with the caller's
        // callback.
        CategoryVersionFetchCallback fetchCallback = new CategoryVersionFetchCallback(this, url, callback);
        CommonServiceModel.getInstance().post(url, params, true, fetchCallback);
    }

    /**
     * For a CommonIncrementalRequestBody with version 5 this returns "version = '5'"; a negative
     * version or any other data type gives null.
     */
    @Override
    public String buildQueryCondition(Object data) {
        StringBuilder builder = new StringBuilder();
        if (data instanceof CommonIncrementalRequestBody) {
            long version = ((CommonIncrementalRequestBody) data).version;
            if (version >= 0) {
                if (builder.length() > 0) {
                    builder.append(" and ");
                }
                builder.append(new StringBuilder("version = '").append(version).append("'"));
            }
        }
        return builder.length() > 0 ? builder.toString() : null;
    }

    /**
     * Declares no methods; ExpungeCallback casts it to SaveVertexTask to call save.
     */
    public interface SaveCallback {
    }

}
