/*
 * Continues an incremental sync for FollowListRequester. Each reply says whether the data has
 * reached the latest version. If not, the callback asks the requester to fetch again from the
 * version the reply reached, and this repeats until a reply has latest set.
 */
package vertex.follow.management.sync;

import app.net.errors.ErrorInterceptCallback;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;

/**
 * <p>增量同步回调
 *
 */
public class IncrementalSyncCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<Object>>>> {

    public final FollowListRequester requester;

    public IncrementalSyncCallback(FollowListRequester requester) {
        this.requester = requester;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<Object>>> data) {
        CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<Object>>> response = data;

        CommonResponseIncrementalEntity<?> entity = response.data.entity;

        // The chain of requests ends only when a reply reports latest.
        if (!entity.latest) {
            // 尚未到最新版本，继续拉取后续增量数据
            requester.syncIncrementalData(entity.updateToVersion);
        }

    }

    /**
     * On error the sync stops here, with no retry and no report.
     */
    @Override
    public void onErrorFallback(ErrorInfo error) {
    }

}
