/*
 * Maps each command-type string to the CommandParamsProvider that builds a CommandEntity for it,
 * and hands out one lazily created registry. The table is static and filled once when the class
 * loads, so every registry instance shares it. generateCommand looks up the provider for a type
 * and delegates entity creation to it with the given parameter. The commandType strings that
 * CommandRequestFactory writes, such as VERTEX_NEW_ITEM, are among these keys.
 */
package app.command.cache;

import android.util.ArrayMap;

import com.selvotra.data.center.command.model.entity.CommandEntity;

import app.command.edge.MoveEdgeCommand;
import app.command.edge.NewEdgeCommand;
import app.command.edge.RemoveEdgeCommand;
import app.command.edge.SortEdgeCommand;
import app.command.params.CommandParamsProvider;
import app.command.vertex.NewVertexCommand;
import app.command.vertex.RemoveVertexCommand;
import app.command.vertex.UpdateVertexCommand;
import app.command.vertex.UpdateVertexNameCommand;
import app.command.vertex.follow.FollowVertexCommand;
import app.command.vertex.follow.RemoveFollowCommand;
import app.command.vertex.follow.SortVertexCommand;
import app.command.vertex.share.RemoveShareCommand;
import app.command.vertex.share.ShareVertexCommand;

public class CommandHandlerRegistry {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built registry
     * to other threads.
     */
    public static volatile CommandHandlerRegistry instance;
    public static final ArrayMap<String, CommandParamsProvider> commandHandlers;

    static {
        // Thirteen types are registered; a later put with the same key would replace the earlier
        // provider, since ArrayMap holds one value per key.
        ArrayMap<String, CommandParamsProvider> arrayMap = new ArrayMap<>();
        commandHandlers = arrayMap;
        arrayMap.put("VERTEX_NEW_ITEM", NewVertexCommand.getInstance());
        commandHandlers.put("VERTEX_REMOVE_ITEM", RemoveVertexCommand.getInstance());
        commandHandlers.put("VERTEX_UPDATE_ITEM_NAME", UpdateVertexNameCommand.getInstance());
        commandHandlers.put("VERTEX_UPDATE_ITEM", UpdateVertexCommand.getInstance());
        commandHandlers.put("VERTEX_SHARE_ITEM", ShareVertexCommand.getInstance());
        commandHandlers.put("VERTEX_REMOVE_SHARE", RemoveShareCommand.getInstance());
        commandHandlers.put("VERTEX_FOLLOW_ITEM", FollowVertexCommand.getInstance());
        commandHandlers.put("VERTEX_REMOVE_FOLLOW", RemoveFollowCommand.getInstance());
        commandHandlers.put("VERTEX_SORT_ITEMS", SortVertexCommand.getInstance());
        commandHandlers.put("EDGE_NEW_ITEM", NewEdgeCommand.getInstance());
        commandHandlers.put("EDGE_REMOVE_ITEM", RemoveEdgeCommand.getInstance());
        commandHandlers.put("EDGE_SORT_ITEMS", SortEdgeCommand.getInstance());
        commandHandlers.put("EDGE_MOVE_ITEMS", MoveEdgeCommand.getInstance());
    }

    public static CommandHandlerRegistry getInstance() {
        if (null == instance) {
            synchronized (CommandHandlerRegistry.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two registries.
                if (null == instance) {
                    instance = new CommandHandlerRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * A type with no entry throws NullPointerException.
     */
    public CommandEntity generateCommand(String commandType, Object param) {
        // The provider's createEntity turns param into the entity, so the kind of object param
        // must be is set by the provider registered for that type.
        return commandHandlers.get(commandType).createEntity(param);
    }
}
