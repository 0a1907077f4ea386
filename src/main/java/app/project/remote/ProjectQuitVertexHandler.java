/*
 * Handles one vertex deleted when quit members are cleaned from a project. It drops the vertex
 * from the project's vertex cache and id set, then posts a ProjectEvent carrying the vertex as
 * JSON on the default EventBus. The listener field is stored but never read.
 */
package app.project.remote;

import android.util.Log;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.utils.LogUtils;

import app.event.TargetInfo;
import app.project.event.ProjectEvent;
import app.vertex.cache.StringSetCache;
import app.vertex.cache.VertexHelper;
import com.alibaba.fastjson.JSON;
import com.annimon.stream.function.Consumer;

public final class ProjectQuitVertexHandler implements Consumer {
    public final MemberVertexDeleteCallback listener;
    public final String projectId;

    public ProjectQuitVertexHandler(MemberVertexDeleteCallback listener, String projectId) {
        super();
        this.listener = listener;
        this.projectId = projectId;
    }

    @Override
    public final void accept(Object pureVertexEntity) {
        PureVertexEntity vertexEntity = (PureVertexEntity) pureVertexEntity;
        // Both caches are keyed by project id and vertex id and are cleared before the event is
        // posted, so subscribers reading them already see the vertex gone.
        VertexHelper.removeVertex(this.projectId, vertexEntity.id);
        StringSetCache.getInstance().remove(this.projectId, vertexEntity.id);
        VertexWrapperEntity vertexWrapperEntity = VertexHelper.toVertexWrapperEntity(vertexEntity);
        LogUtils.log(Log.VERBOSE, CleanQuitMemberSync.TAG26,
                "postProjectMemberQuitCleanVertexResponseEvent: vertexWrapperEntity=" + vertexWrapperEntity);
        TargetInfo event = new ProjectEvent();
        event.target = 123136;
        event.type = 122885;
        event.data = JSON.toJSONString(vertexWrapperEntity);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
