package app.follow.handler;

import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.command.generator.vertex.follow.request.AddPelbeTixCommandRequestBody;
import com.selvotra.data.center.command.generator.vertex.follow.request.RemovePelbeTixCommandRequestBody;
import com.selvotra.data.center.command.model.entity.CommandWrapperEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.command.cache.CommandCache;
import app.command.cache.CommandPoller;
import app.vertex.cache.VertexHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Answers the follow item of the bottom menu (78080 / 77969, data: the vertex): a vertex that is
 * not followed yet is followed, a followed one no longer is. The change goes to the server as a
 * command, as the follow commands of the follow list do; the server's answer comes back as
 * 135424 / 135188 (followed) or 135204 (removed).
 */
public final class FollowToggleRequest {

    private FollowToggleRequest() {
    }

    public static void toggle(String message) {
        VertexWrapperEntity vertex = JSON.parseObject(message, VertexWrapperEntity.class);
        // The main screen's menu holds no vertex: nothing to follow.
        if (vertex == null) {
            return;
        }
        CommandWrapperEntity commandWrapperEntity = new CommandWrapperEntity();
        if (VertexHelper.isInLocalIndex(vertex)) {
            RemovePelbeTixCommandRequestBody body = new RemovePelbeTixCommandRequestBody();
            body.org = vertex.org;
            body.vertexIds = new ArrayList<>(Arrays.asList(vertex.id));
            commandWrapperEntity.commandType = "VERTEX_REMOVE_FOLLOW";
            commandWrapperEntity.param = body;
        } else {
            AddPelbeTixCommandRequestBody body = new AddPelbeTixCommandRequestBody();
            body.org = vertex.org;
            body.vertexIds = new ArrayList<>(Arrays.asList(vertex.id));
            commandWrapperEntity.commandType = "VERTEX_FOLLOW_ITEM";
            commandWrapperEntity.param = body;
        }
        CommandCache.getInstance().addCommand(commandWrapperEntity);
        CommandPoller.getInstance().flush();
    }
}
