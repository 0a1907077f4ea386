/*
 * Stores the vertices from an incremental vertex response as owned by the current user, then
 * forwards the response. save reassigns owner and creator on each updated entity and writes it to
 * PureVertexCache and VertexHelper. It batches Realm copies into RealmVertexSync.loadAllVertices
 * and finally calls the callback. ExpungeCallback triggers it after posting a delete event.
 */
package app.vertex.sync;

import android.util.Log;
import app.vertex.sync2.EntityConverter;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.utils.LogUtils;

import app.util.AppUtils;
import app.net.errors.BaseCallback;
import app.cache.disk.CacheManager;
import app.util2.ListUtils;
import app.vertex.cache.PureVertexCache;
import app.vertex.cache.VertexHelper;
import app.vertex.sync2.RealmVertexSync;

import java.util.ArrayList;
import java.util.List;

public class SaveVertexTask implements PureVertexRepository.SaveCallback {
    public final CommonResponse response;
    public final BaseCallback callback;
    public final PureVertexRepository repository;

    public SaveVertexTask(PureVertexRepository repository, CommonResponse response, BaseCallback callback) {
        this.repository = repository;
        this.response = response;
        this.callback = callback;
    }


    /**
     * Requires response.data to be a CommonResponseBody whose entity is a
     * CommonResponseIncrementalEntity holding PureVertexEntity items; other types throw
     * ClassCastException.
     */
    public void save() {
        List updated = ((CommonResponseIncrementalEntity) ((CommonResponseBody) response.data).entity).updated;
        if (AppUtils.isNotEmpty(updated)) {
            ArrayList<RealmVertexEntity> list = new ArrayList<>(updated.size());
            for (Object item : updated) {
                PureVertexEntity entity = (PureVertexEntity) item;
                // The current user takes over ownership; the former owner is kept as creator.
                entity.creator = entity.owner;
                entity.owner = CacheManager.getInstance().getUid();
                List<String> donees = entity.donees;
                // Only the "ALL" entry found by ListUtils.indexOf is replaced, and with the new
                // owner since owner was just reassigned; e.g. owner u1, uid u2, donees [ALL, x]
                // ends as creator u1, owner u2, donees [u2, x].
                int index = ListUtils.indexOf(donees, "ALL");
                if (index >= 0) {
                    entity.donees.set(index, entity.owner);
                }
                list.add(EntityConverter.toRealmVertex(entity));
                PureVertexCache.getInstance().putVertex(entity);
                VertexHelper.update(VertexHelper.convert(entity));
            }
            // The insert result is only logged by SaveVertexListCallback and never reaches the callback
            // below.
            RealmVertexSync.getInstance().loadAllVertices(list, new SaveVertexListCallback(repository));
        } else {
            LogUtils.log(Log.WARN, PureVertexRepository.TAG9, "savePureVertexEntityList list is empty!");
        }
        // Runs even when updated is empty; the entities in the response were changed in place, so
        // the callback sees the new owners.
        if (callback != null) {
            callback.onResponse(response);
        }
    }


}
