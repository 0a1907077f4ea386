/*
 * Maps a command type string to the generator that turns that type's parameters into a
 * CommandEntity. A static table is filled once when the class loads and is only read afterwards.
 * generateCommand looks the type up, runs CheckUtils.checkNotNull on the result with a message
 * naming the type, then hands the params to that generator. The keys are the same nine commandType
 * strings that CommandHelper writes into its wrappers.
 */
package com.selvotra.data.center.command.utils;

import android.util.ArrayMap;

import com.selvotra.data.center.command.generator.ICommandGenerator;
import com.selvotra.data.center.command.generator.edge.AddEdgeCommandGenerator;
import com.selvotra.data.center.command.generator.edge.RemoveEdgeCommandGenerator;
import com.selvotra.data.center.command.generator.edge.UpdateEdgeSortCommandGenerator;
import com.selvotra.data.center.command.generator.vertex.AddVertexCommandGenerator;
import com.selvotra.data.center.command.generator.vertex.DeleteVertexCommandGenerator;
import com.selvotra.data.center.command.generator.vertex.UpdateVertexCommandGenerator;
import com.selvotra.data.center.command.generator.vertex.UpdateVertexNameCommandGenerator;
import com.selvotra.data.center.command.generator.vertex.share.AddVertexShareCommandGenerator;
import com.selvotra.data.center.command.generator.vertex.share.RemoveVertexShareCommandGenerator;
import com.selvotra.data.center.command.model.entity.CommandEntity;
import com.selvotra.utils.CheckUtils;

public class CommandFactory {
    private static final String TAG = CommandFactory.class.getSimpleName();

    /**
     * Each key is an object prefix, "VERTEX_" or "EDGE_", joined to an action name; each value is
     * that generator's shared instance.
     */
    private static final ArrayMap<String, ICommandGenerator> COMMAND_GENERATOR_CONFIG = new ArrayMap<>();

    private static volatile CommandFactory sInstance = null;

    /**
     * Double-checked locking on a volatile field: the common path skips the lock, and the second
     * null test inside the lock stops two threads from both constructing an instance.
     */
    public static CommandFactory getInstance() {
        if (sInstance == null) {
            synchronized (CommandFactory.class) {
                if (sInstance == null) {
                    sInstance = new CommandFactory();
                }
            }
        }

        return sInstance;
    }

    private CommandFactory() {
    }

    static {
        COMMAND_GENERATOR_CONFIG.put("VERTEX_NEW_ITEM", AddVertexCommandGenerator.getInstance());
        COMMAND_GENERATOR_CONFIG.put("VERTEX_REMOVE_ITEM", DeleteVertexCommandGenerator.getInstance());
        COMMAND_GENERATOR_CONFIG.put("VERTEX_UPDATE_ITEM_NAME", UpdateVertexNameCommandGenerator.getInstance());
        COMMAND_GENERATOR_CONFIG.put("VERTEX_UPDATE_ITEM", UpdateVertexCommandGenerator.getInstance());
        COMMAND_GENERATOR_CONFIG.put("VERTEX_SHARE_ITEM", AddVertexShareCommandGenerator.getInstance());
        COMMAND_GENERATOR_CONFIG.put("VERTEX_REMOVE_SHARE", RemoveVertexShareCommandGenerator.getInstance());
        COMMAND_GENERATOR_CONFIG.put("EDGE_NEW_ITEM", AddEdgeCommandGenerator.getInstance());
        COMMAND_GENERATOR_CONFIG.put("EDGE_REMOVE_ITEM", RemoveEdgeCommandGenerator.getInstance());
        COMMAND_GENERATOR_CONFIG.put("EDGE_SORT_ITEMS", UpdateEdgeSortCommandGenerator.getInstance());
    }

    public CommandEntity generateCommand(String commandType, Object commandParams) {
        // An unregistered type such as "EDGE_UPDATE_ITEM" finds no entry and yields null here;
        // that null is what the next check receives, together with the type in its message.
        ICommandGenerator commandExecutor = COMMAND_GENERATOR_CONFIG.get(commandType);
        CheckUtils.checkNotNull(commandExecutor,
                String.format("Command generator corresponds to command type %s has not been registered yet!", commandType));

        return commandExecutor.generate(commandParams);
    }
}
