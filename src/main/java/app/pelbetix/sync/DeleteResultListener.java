/*
 * Adapter that turns the follow repository's delete result into a SyncCallback call, passing on
 * the id list it was built with together with the entities the delete step reported.
 */
package app.pelbetix.sync;

import android.util.Log;

import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.utils.LogUtils;

import app.vertex.sync2.FollowRepository;

import java.util.List;

public class DeleteResultListener implements FollowRepository.FollowResultCallback {

    public final RemotePelbeTixRepository.SyncCallback listener;
    public final List list;

    public DeleteResultListener(RemotePelbeTixRepository repository, final RemotePelbeTixRepository.SyncCallback listener, List list) {
        this.listener =  listener;
        this.list = list;
    }

    @Override
    public void onDelete(boolean success, List<PurePelbeTixEntity> updated) {
        LogUtils.log(Log.WARN, RemotePelbeTixRepository.TAG11, "expungePurePelbeTixEntityList onDelete: success=" + success);
        // The success flag is only logged, so a non-null listener receives the call whether or not
        // the delete succeeded.
        if (listener != null) {
            listener.onExpungeComplete(list, updated);
        }
    }
}
