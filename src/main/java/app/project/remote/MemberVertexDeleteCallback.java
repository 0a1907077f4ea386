/*
 * Receives the result of an asynchronous vertex deletion for one project and hands each deleted
 * vertex to a ProjectQuitVertexHandler, which clears caches and posts an event. Only the first
 * list is read; the success flag and the other two lists are ignored, so handling runs even when
 * success is false.
 */
package app.project.remote;

import android.util.Log;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.utils.LogUtils;

import app.vertex.sync2.RealmVertexSync;
import com.annimon.stream.function.Consumer;

import java.util.List;

public class MemberVertexDeleteCallback implements RealmVertexSync.DeleteCallback {
    public final CleanQuitMemberSync owner;
    public final String projectId;

    public MemberVertexDeleteCallback(CleanQuitMemberSync cleanQuitMemberSync, String projectId) {
        super();
        this.owner = cleanQuitMemberSync;
        this.projectId = projectId;
    }


    @Override
    public void onDelete(final boolean success, final List<PureVertexEntity> pureVertexEntities, final List<List<PureVertexEntity>> list, final List<List<PureVertexEntity>> list2) {
        LogUtils.log(Log.INFO, CleanQuitMemberSync.TAG26,
                "deleteMemberVertex onDelete: pureVertexEntityList=" + pureVertexEntities);
        Consumer handler = new ProjectQuitVertexHandler(this, this.projectId);
        // pureVertexEntities must be non-null, or this loop throws NullPointerException.
        for (PureVertexEntity pureVertexEntity : pureVertexEntities) {
            handler.accept(pureVertexEntity);
        }
    }

}
