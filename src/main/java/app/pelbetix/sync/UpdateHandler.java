/*
 * Continues an incremental sync after the removal step: it keeps the server response and listener,
 * saves the updated records when there are any, and then reports the result.
 */
package app.pelbetix.sync;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;

import app.util2.CollectionUtils;
import app.net.errors.BaseCallback;

import java.util.List;

public class UpdateHandler implements RemotePelbeTixRepository.SyncCallback {

    public final RemotePelbeTixRepository repository;
    public final CommonResponse response;
    public final BaseCallback listener;

    public UpdateHandler(RemotePelbeTixRepository repository, CommonResponse response, BaseCallback listener) {
        this.repository = repository;
        this.response = response;
        this.listener = listener;
    }

    @Override
    public void onExpungeComplete(List<String> idList, List<PurePelbeTixEntity> entityList) {
        // persistUpdated starts an asynchronous Realm transaction, so notifyDeleteResult can
        // answer the listener before the updated records are written, although the cache entries
        // are already in place by then. Both branches report with the ids and entities from the
        // removal step.
        if (CollectionUtils.isNotEmpty(((CommonResponseIncrementalEntity) ((CommonResponseBody) response.data).entity).updated)) {
            // 保存
            repository.persistUpdated((List<PurePelbeTixEntity>) ((CommonResponseIncrementalEntity) ((CommonResponseBody) response.data).entity).updated);
            // 回复同步成功
            RemotePelbeTixRepository.notifyDeleteResult(repository, idList, entityList, response, listener);
        } else {
            // 回复同步成功
            RemotePelbeTixRepository.notifyDeleteResult(repository, idList, entityList, response, listener);
        }
    }
}
