/*
 * Consumer run over follow entities while follow vertices load. For each entity it resolves the
 * wrapper by org and vertexId and appends the result to the task's followVertexList.
 */
package app.main.model.load;

import android.util.Log;
import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.model.MainModel;
import com.selvotra.utils.LogUtils;

import app.util.text.StringHelper;
import app.vertex.cache.VertexHelper;

public final class FollowVertexCollector implements Consumer {
    public final MainModel.FollowVertexTask model;

    public FollowVertexCollector(MainModel.FollowVertexTask task) {
        this.model = task;
    }

    @Override
    public final void accept(Object obj) {
        MainModel.FollowVertexTask task = this.model;
        // Each element must be a PurePelbeTixEntity; any other type fails the cast.
        PurePelbeTixEntity entity = (PurePelbeTixEntity) obj;
        VertexWrapperEntity wrapperEntity = VertexHelper.lookupWrapperById(entity.org, entity.vertexId);
        // A missing wrapper is only logged at error level and does not stop the append below, so
        // followVertexList can receive null entries.
        if (wrapperEntity == null) {
            LogUtils.log(Log.ERROR, "MainModel",
                    StringHelper.newBuilder("loadFollowValidVertexListFast: vertexWrapperEntity is null while org=")
                            .append(entity.org).append(" and vertexId=").append(entity.vertexId).toString());
        }
        task.followVertexList.add(wrapperEntity);
    }
}
