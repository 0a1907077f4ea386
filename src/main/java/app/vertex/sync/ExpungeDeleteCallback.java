/*
 * Receives the result of a Realm delete of removed vertices and publishes it as a vertex-deleted
 * event on the default EventBus. The event carries the removed ids, the deleted entities and their
 * children, serialized to a JSON string with fastjson. After posting, the incremental update
 * resumes through the CompletionListener.
 */
package app.vertex.sync;

import android.util.Log;
import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexDeleteResponseEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.utils.LogUtils;

import app.event.TargetInfo;
import app.share.stub.e.EmptyShareModelA;
import app.vertex.sync2.RealmVertexSync;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

// Publishes the deleted vertexes and then continues with the updated ones
public class ExpungeDeleteCallback implements RealmVertexSync.DeleteCallback {
    public final GroupVersionFetcher fetcher;
    public final List removedIds;
    public final GroupVersionFetcher.CompletionListener listener;

    public ExpungeDeleteCallback(GroupVersionFetcher fetcher, List removedIds, GroupVersionFetcher.CompletionListener listener) {
        this.fetcher = fetcher;
        this.removedIds = removedIds;
        this.listener = listener;
    }

    @Override
    public void onDelete(boolean success, List<PureVertexEntity> entityList, List<List<PureVertexEntity>> entityLists, List<List<PureVertexEntity>> childLists) {
        LogUtils.log(Log.ERROR, GroupVersionFetcher.TAG8, "expungePureVertexEntityList onDelete: success=" + success);
        // Entities from entityLists are appended to entityList itself, so the event's entityList
        // holds both the directly passed entities and the nested ones.
        fetcher.expandEntities(entityLists, entityList);
        ArrayList<PureVertexEntity> childList = new ArrayList<>();
        fetcher.flattenList(childList, childLists);

        VertexDeleteResponseEntity deleteResponse = new VertexDeleteResponseEntity();
        deleteResponse.idList = this.removedIds;
        deleteResponse.entityList = entityList;
        deleteResponse.childList = childList;
        TargetInfo event = new EmptyShareModelA();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_DELETED;
        event.data = JSON.toJSONString(deleteResponse);
        // The event is posted whether or not the delete succeeded, and always before the listener
        // runs.
        EventBus.getDefault().post(event);

        if (listener != null) {
            listener.complete();
        }
    }
}
