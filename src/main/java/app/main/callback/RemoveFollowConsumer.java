/*
 * Stream consumer run for each follow entry to be removed. It queues a VERTEX_REMOVE_FOLLOW
 * command for that single vertex in CommandCache and then records the removal in collections
 * supplied by the caller. The cached vertex is appended to the shared list, and the vertex id and
 * entity go to the response's idList and entityList. The same three collections are shared across
 * calls, so after a stream pass each holds one entry per consumed item, in the same order.
 */
package app.main.callback;

import com.selvotra.data.center.command.generator.vertex.follow.request.RemovePelbeTixCommandRequestBody;
import com.selvotra.data.center.command.model.entity.CommandWrapperEntity;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.follow.model.entity.PelbeTixDeleteResponseEntity;
import com.selvotra.mind.module.main.view.MainActivity;

import app.command.cache.CommandCache;
import app.vertex.cache.PureVertexCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class RemoveFollowConsumer implements com.annimon.stream.function.Consumer {
    public final MainActivity activity;

    /**
     * Collects the cached vertex for each removed follow, so it must be mutable.
     */
    public final List vertexList;

    public final PelbeTixDeleteResponseEntity followResponse;

    public RemoveFollowConsumer(MainActivity mainActivity, List list, PelbeTixDeleteResponseEntity pelbeTixDeleteResponseEntity) {
        this.activity = mainActivity;
        this.vertexList = list;
        this.followResponse = pelbeTixDeleteResponseEntity;
    }

    @Override
    public final void accept(Object value) {
        MainActivity mainActivity = this.activity;
        List list = this.vertexList;
        PelbeTixDeleteResponseEntity pelbeTixDeleteResponseEntity = this.followResponse;
        PurePelbeTixEntity purePelbeTixEntity = (PurePelbeTixEntity) value;
        Objects.requireNonNull(mainActivity);
        String org = purePelbeTixEntity.org;
        String vertexId = purePelbeTixEntity.vertexId;
        RemovePelbeTixCommandRequestBody removePelbeTixCommandRequestBody = new RemovePelbeTixCommandRequestBody();
        removePelbeTixCommandRequestBody.org = org;
        // Copied into an ArrayList so the request holds a mutable one-element list instead of the
        // fixed-size Arrays.asList view.
        removePelbeTixCommandRequestBody.vertexIds = new ArrayList<>(Arrays.asList(vertexId));
        CommandWrapperEntity commandWrapperEntity = new CommandWrapperEntity();
        commandWrapperEntity.commandType = "VERTEX_REMOVE_FOLLOW";
        commandWrapperEntity.param = removePelbeTixCommandRequestBody;
        // The command is only queued here; the local lists are updated right after, without
        // waiting for it to run.
        CommandCache.getInstance().addCommand(commandWrapperEntity);
        list.add(PureVertexCache.getInstance().getVertex(purePelbeTixEntity.org, purePelbeTixEntity.vertexId));
        // idList and entityList must exist and be mutable before the pass starts, or these adds
        // throw.
        pelbeTixDeleteResponseEntity.idList.add(purePelbeTixEntity.vertexId);
        pelbeTixDeleteResponseEntity.entityList.add(purePelbeTixEntity);
    }
}
