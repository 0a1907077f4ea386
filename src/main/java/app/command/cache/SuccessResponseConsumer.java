/*
 * Handles each successful command result from an execute response, sharing the CommandCache and a
 * results list with its creator. Follow and remove-follow results on a vertex go to
 * postFollowResult with success true and the raw data. For a remove-item result on a vertex,
 * fastjson parses the JSON data through a VertexSuccessDataReference, and the parsed entity is
 * appended to results. Any other result is ignored.
 */
package app.command.cache;

import com.selvotra.data.center.command.model.response.CommandExecuteResponseSuccessEntity;

import java.util.List;
import java.util.Objects;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.function.Consumer;

public final class SuccessResponseConsumer implements Consumer<CommandExecuteResponseSuccessEntity> {
    public final CommandCache manager;
    public final List results;

    public SuccessResponseConsumer(CommandCache commandCache, List list) {
        this.manager = commandCache;
        this.results = list;
    }

    @Override // com.annimon.stream.function.Consumer
    public final void accept(CommandExecuteResponseSuccessEntity commandExecuteResponseSuccessEntity) {
        CommandCache commandCache = this.manager;
        List list = this.results;
        Objects.requireNonNull(commandCache);
        // The condition is true unless the action is FOLLOW_ITEM or REMOVE_FOLLOW and the object
        // is VERTEX, so only vertex follow results reach the else branch.
        if ((!commandExecuteResponseSuccessEntity.action.equals("FOLLOW_ITEM") && !commandExecuteResponseSuccessEntity.action.equals("REMOVE_FOLLOW"))
                || !commandExecuteResponseSuccessEntity.object.equals("VERTEX")) {
            // Removed vertices are collected from the response data
            if (commandExecuteResponseSuccessEntity.action.equals("REMOVE_ITEM") && commandExecuteResponseSuccessEntity.object.equals("VERTEX")) {
                list.add(JSON.parseObject(commandExecuteResponseSuccessEntity.data, new VertexSuccessDataReference(commandCache)).entity);
            }
        } else {
            commandCache.postFollowResult(commandExecuteResponseSuccessEntity.action, true, commandExecuteResponseSuccessEntity.data);
        }
    }
}
