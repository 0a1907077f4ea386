/*
 * Turns the outcome of a vertex delete, reported through RealmVertexSync.DeleteCallback, into an
 * app-wide notification. onDelete merges the not-submitted groups into the expunged list and
 * flattens the grouped children. It packs both with the ids into a VertexDeleteResponseEntity and
 * posts that as JSON in a vertex-deleted event on the default EventBus. Only after the event is
 * posted does the optional SaveVertexTask run its save.
 */
package app.vertex.sync;

import android.util.Log;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexDeleteResponseEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import com.selvotra.common.mvx.component.event.model.EmptyShareModel;
import app.util.json.JsonUtils;
import app.util.text.StringHelper;
import app.vertex.sync2.RealmVertexSync;

import java.util.ArrayList;
import java.util.List;

public class ExpungeCallback implements RealmVertexSync.DeleteCallback {
    /**
     * Copied unchanged into idList of the posted response.
     */
    public final List ids;
    /**
     * Optional; when non-null it must be a SaveVertexTask, because onDelete casts it before
     * calling save.
     */
    public final PureVertexRepository.SaveCallback callback;
    public final PureVertexRepository repository;

    public ExpungeCallback(PureVertexRepository repository, List list, PureVertexRepository.SaveCallback callback) {
        this.repository = repository;
        ids = list;
        this.callback = callback;
    }

    /**
     * The success flag is only logged: the event is posted and the save runs whether it is true or
     * false. successExpunged receives the merged entities, so it must be a list that supports add.
     */
    @Override
    public void onDelete(boolean success, List<PureVertexEntity> successExpunged, List<List<PureVertexEntity>> notSubmittedExpunged, List<List<PureVertexEntity>> children) {
        LogUtils.log(Log.DEBUG, PureVertexRepository.TAG9, StringHelper.newBuilderBoolean("expungePureVertexEntityList onDelete: success=", success));
        // Entities of the not submitted groups are reported together with the expunged ones.
        for (List<PureVertexEntity> group : notSubmittedExpunged) {
            for (PureVertexEntity item : group) {
                successExpunged.add(item);
            }
        }
        // Flattens the child groups in order, e.g. [[a], [b, c]] becomes [a, b, c].
        List<PureVertexEntity> childList = new ArrayList<>();
        for (List<PureVertexEntity> group : children) {
            for (PureVertexEntity child : group) {
                childList.add(child);
            }
        }
        VertexDeleteResponseEntity entity = new VertexDeleteResponseEntity();
        entity.idList = ids;
        entity.entityList = successExpunged;
        entity.childList = childList;
        EmptyShareModel event = StringHelper.logAndCreateRequest(3, PureVertexRepository.TAG9,
                new Object[]{new StringBuilder("postVertexDeletedEvent: vertexDeleteResponseEntity=").append(entity)});
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_DELETED;
        event.data = JsonUtils.toJSONString(entity);
        EventBus.getDefault().post(event);
        if (callback != null) {
            ((SaveVertexTask) callback).save();
        }
    }

}
