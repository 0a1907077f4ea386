/*
 * Relays the end of a Realm insert of updated vertices to an InsertListener; the fetcher argument
 * is not kept.
 */
package app.vertex.sync;

import android.util.Log;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.utils.LogUtils;

import app.vertex.sync2.RealmVertexSync;

import java.util.List;

// callback notifying that insert finished
public class InsertCallback implements RealmVertexSync.VertexListCallback {
    public final GroupVersionFetcher.InsertListener listener;

    public InsertCallback(GroupVersionFetcher fetcher, GroupVersionFetcher.InsertListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, List<PureVertexEntity> list) {
        LogUtils.log(Log.DEBUG, GroupVersionFetcher.TAG8,
                "savePureVertexEntityList onInsert: success=" + success);
        // The listener runs even when the insert reports failure, so counting continues either way
        // and the success flag is only logged.
        if (listener != null) {
            listener.onInsert();
        }
    }
}
