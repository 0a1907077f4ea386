/*
 * Turns local changes to vertices, edges and shares into queued commands, and holds no state
 * beyond its log tag. Each private ...Internal method copies the needed fields into a request body
 * and wraps it in a CommandWrapperEntity. The wrapper's commandType selects the CommandFactory
 * generator. The single-item public methods pass one wrapper to CommandManager.generateCommand;
 * the add-vertex one does so only for locally new vertices. Each list method builds all its
 * wrappers first and passes them in one generateCommandList call.
 */
package com.selvotra.data.center.command.utils;

import android.util.Log;

import com.annimon.stream.Stream;
import com.selvotra.data.center.command.generator.edge.request.AddEdgeCommandRequestBody;
import com.selvotra.data.center.command.generator.edge.request.RemoveEdgeCommandRequestBody;
import com.selvotra.data.center.command.generator.edge.request.UpdateEdgeSortCommandRequestBody;
import com.selvotra.data.center.command.generator.vertex.request.AddVertexCommandRequestBody;
import com.selvotra.data.center.command.generator.vertex.request.RemoveVertexCommandRequestBody;
import com.selvotra.data.center.command.generator.vertex.request.UpdateVertexCommandRequestBody;
import com.selvotra.data.center.command.generator.vertex.request.UpdateVertexNameCommandRequestBody;
import com.selvotra.data.center.command.generator.vertex.share.request.AddVertexShareCommandRequestBody;
import com.selvotra.data.center.command.generator.vertex.share.request.RemoveVertexShareCommandRequestBody;
import com.selvotra.data.center.command.model.entity.CommandWrapperEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommandHelper {
    private static final String TAG = CommandHelper.class.getSimpleName();

    /**
     * Copies id, env, name, typ and data into the add-vertex body. isLocalNew is not copied,
     * because the public callers filter on it before calling.
     */
    private static CommandWrapperEntity generateAddVertexCommandInternal(PureVertexEntity vertexEntity) {
        AddVertexCommandRequestBody addVertexCommandRequestBody = new AddVertexCommandRequestBody();
        addVertexCommandRequestBody.id = vertexEntity.id;
        addVertexCommandRequestBody.env = vertexEntity.env;
        addVertexCommandRequestBody.name = vertexEntity.name;
        addVertexCommandRequestBody.typ = vertexEntity.typ;
        addVertexCommandRequestBody.data = vertexEntity.data;

        CommandWrapperEntity commandWrapperEntity = new CommandWrapperEntity();
        // This string must equal a key in CommandFactory's table, or no generator is found for the
        // wrapper.
        commandWrapperEntity.commandType = "VERTEX_NEW_ITEM";
        commandWrapperEntity.param = addVertexCommandRequestBody;

        return commandWrapperEntity;
    }

    public static void generateAddVertexCommand(PureVertexEntity vertexEntity) {
        Log.i(TAG, "generateAddVertexCommand: entity.id=" + vertexEntity.id + " entity.isLocalNew=" + vertexEntity.isLocalNew);
        // Only a vertex created locally gets an add command; for any other vertex this returns
        // without touching CommandManager.
        if (!vertexEntity.isLocalNew) {
            return;
        }

        CommandWrapperEntity commandWrapperEntity = generateAddVertexCommandInternal(vertexEntity);

        CommandManager.getInstance().generateCommand(commandWrapperEntity);
    }

    public static void generateAddVertexCommandList(List<PureVertexEntity> pureVertexEntityList) {
        // Same as passing isSkipFirst as false, so every element of the list is checked.
        generateAddVertexCommandList(pureVertexEntityList, false);
    }

    public static void generateAddVertexCommandList(List<PureVertexEntity> pureVertexEntityList, boolean isSkipFirst) {
        List<CommandWrapperEntity> commandWrapperEntityList = new ArrayList<>();

        // With isSkipFirst, the element at index 0 is ignored whatever its isLocalNew value.
        int startIndex = isSkipFirst ? 1 : 0;

        for (int i = startIndex; i < pureVertexEntityList.size(); i++) {
            PureVertexEntity pureVertexEntity = pureVertexEntityList.get(i);

            Log.v(TAG, "generateAddVertexCommandList: pureVertexEntity.id=" + pureVertexEntity.id
                    + " pureVertexEntity.isLocalNew=" + pureVertexEntity.isLocalNew);

            // Example: [A new, B not new, C new] with isSkipFirst true starts at B, skips it, and
            // queues only C; with false, A and C are queued.
            if (!pureVertexEntity.isLocalNew) {
                continue;
            }

            CommandWrapperEntity commandWrapperEntity = CommandHelper.generateAddVertexCommandInternal(pureVertexEntity);

            commandWrapperEntityList.add(commandWrapperEntity);
        }

        // Called even when nothing was collected, so an empty or fully filtered list still passes
        // an empty list on.
        CommandManager.getInstance().generateCommandList(commandWrapperEntityList);
    }

    private static CommandWrapperEntity generateDeleteVertexCommandInternal(String vertexId) {
        RemoveVertexCommandRequestBody vertexCommandRequestBody = new RemoveVertexCommandRequestBody();
        vertexCommandRequestBody.id = vertexId;

        CommandWrapperEntity commandWrapperEntity = new CommandWrapperEntity();
        commandWrapperEntity.commandType = "VERTEX_REMOVE_ITEM";
        commandWrapperEntity.param = vertexCommandRequestBody;

        return commandWrapperEntity;
    }

    /**
     * Queues one removal at once; for many ids, the list form below sends them as a single batch.
     */
    public static void generateDeleteVertexCommand(String vertexId) {
        CommandWrapperEntity commandWrapperEntity = generateDeleteVertexCommandInternal(vertexId);

        CommandManager.getInstance().generateCommand(commandWrapperEntity);
    }

    public static void generateDeleteVertexCommandList(List<String> vertexIdList) {
        // One delete wrapper per id, in list order, all handed over in one batch; duplicate ids
        // give duplicate commands.
        List<CommandWrapperEntity> commandWrapperEntities = new ArrayList<>(vertexIdList.size());

        Stream.of(vertexIdList)
                .forEach(vertexId -> commandWrapperEntities.add(generateDeleteVertexCommandInternal(vertexId)));

        CommandManager.getInstance().generateCommandList(commandWrapperEntities);
    }

    /**
     * A rename sends just the vertex id and its new name.
     */
    private static CommandWrapperEntity generateUpdateVertexNameCommandInternal(PureVertexEntity vertexEntity) {
        UpdateVertexNameCommandRequestBody vertexNameCommandRequestBody = new UpdateVertexNameCommandRequestBody();
        vertexNameCommandRequestBody.id = vertexEntity.id;
        vertexNameCommandRequestBody.name = vertexEntity.name;

        CommandWrapperEntity wrapperEntity = new CommandWrapperEntity();
        wrapperEntity.commandType = "VERTEX_UPDATE_ITEM_NAME";
        wrapperEntity.param = vertexNameCommandRequestBody;

        return wrapperEntity;
    }

    public static void generateUpdateVertexNameCommand(PureVertexEntity vertexEntity) {
        CommandWrapperEntity wrapperEntity = generateUpdateVertexNameCommandInternal(vertexEntity);

        CommandManager.getInstance().generateCommand(wrapperEntity);
    }

    /**
     * Carries typ, data, vertexUrls and remark but no name, so a rename alone goes through
     * generateUpdateVertexNameCommand.
     */
    private static CommandWrapperEntity generateUpdateVertexCommandInternal(PureVertexEntity vertexEntity) {
        UpdateVertexCommandRequestBody vertexCommandRequestBody = new UpdateVertexCommandRequestBody();
        vertexCommandRequestBody.id = vertexEntity.id;
        vertexCommandRequestBody.typ = vertexEntity.typ;
        vertexCommandRequestBody.data = vertexEntity.data;
        vertexCommandRequestBody.vertexUrls = vertexEntity.vertexUrls;
        vertexCommandRequestBody.remark = vertexEntity.remark;

        CommandWrapperEntity wrapperEntity = new CommandWrapperEntity();
        wrapperEntity.commandType = "VERTEX_UPDATE_ITEM";
        wrapperEntity.param = vertexCommandRequestBody;

        return wrapperEntity;
    }

    public static void generateUpdateVertexCommand(PureVertexEntity vertexEntity) {
        CommandWrapperEntity wrapperEntity = generateUpdateVertexCommandInternal(vertexEntity);

        CommandManager.getInstance().generateCommand(wrapperEntity);
    }

    /**
     * roleA and roleB are the two ends of the new edge; nextRole is passed through unchanged into
     * the body.
     */
    private static CommandWrapperEntity generateAddEdgeCommandInternal(String roleA, String roleB, String nextRole) {
        AddEdgeCommandRequestBody addEdgeCommandRequestBody = new AddEdgeCommandRequestBody();
        addEdgeCommandRequestBody.roleA = roleA;
        addEdgeCommandRequestBody.roleB = roleB;
        addEdgeCommandRequestBody.nextRole = nextRole;

        CommandWrapperEntity commandWrapperEntity = new CommandWrapperEntity();
        commandWrapperEntity.commandType = "EDGE_NEW_ITEM";
        commandWrapperEntity.param = addEdgeCommandRequestBody;

        return commandWrapperEntity;
    }

    public static void generateAddEdgeCommand(String roleA, String roleB, String nextRole) {
        CommandWrapperEntity commandWrapperEntity = generateAddEdgeCommandInternal(roleA, roleB, nextRole);

        CommandManager.getInstance().generateCommand(commandWrapperEntity);
    }

    /**
     * Unlike generateAddVertexCommandList, there is no isLocalNew filter. Every vertex from
     * startIndex on gets an edge from roleA to its id, and all of them share the same prevRole
     * value, which is written into each body's nextRole field.
     */
    public static void generateAddEdgeCommandList(String roleA, List<PureVertexEntity> roleBVertexEntities, String prevRole, boolean isSkipFirst) {
        List<CommandWrapperEntity> commandWrapperEntities = new ArrayList<>();

        // Example: [X, Y, Z] with isSkipFirst true gives two edges, roleA to Y and roleA to Z.
        int startIndex = isSkipFirst ? 1 : 0;

        for (int i = startIndex; i < roleBVertexEntities.size(); i++) {
            PureVertexEntity pureVertexEntity = roleBVertexEntities.get(i);
            CommandWrapperEntity commandWrapperEntity = generateAddEdgeCommandInternal(roleA, pureVertexEntity.id, prevRole);

            commandWrapperEntities.add(commandWrapperEntity);
        }

        CommandManager.getInstance().generateCommandList(commandWrapperEntities);
    }

    /**
     * The user id fills roleA and the vertex id fills roleB, the same slots the add-edge body uses
     * for the edge's two ends.
     */
    private static CommandWrapperEntity generateRemoveEdgeCommandInternal(String userId, String vertexId) {
        RemoveEdgeCommandRequestBody requestBody = new RemoveEdgeCommandRequestBody();
        requestBody.roleA = userId;
        requestBody.roleB = vertexId;

        CommandWrapperEntity commandWrapperEntity = new CommandWrapperEntity();
        commandWrapperEntity.commandType = "EDGE_REMOVE_ITEM";
        commandWrapperEntity.param = requestBody;

        return commandWrapperEntity;
    }

    public static void generateRemoveEdgeCommand(String userId, String vertexId) {
        CommandWrapperEntity commandWrapperEntity = generateRemoveEdgeCommandInternal(userId, vertexId);

        CommandManager.getInstance().generateCommand(commandWrapperEntity);
    }

    public static void generateRemoveEdgeCommandList(String roleA, List<String> roleBList) {
        // Every entry of roleBList becomes a removal of the edge from the one roleA to that entry,
        // sent as one batch in list order.
        List<CommandWrapperEntity> commandWrapperEntityList = new ArrayList<>(roleBList.size());

        Stream.of(roleBList).forEach(roleB -> {
            CommandWrapperEntity commandWrapperEntity = CommandHelper.generateRemoveEdgeCommandInternal(roleA, roleB);

            commandWrapperEntityList.add(commandWrapperEntity);
        });

        CommandManager.getInstance().generateCommandList(commandWrapperEntityList);
    }

    /**
     * The vertex's own id goes in as roleA, and sortRoleBs holds the vertex's children list object
     * itself, not a copy.
     */
    private static CommandWrapperEntity generateUpdateEdgeSortCommandInternal(PureVertexEntity vertexEntity) {
        UpdateEdgeSortCommandRequestBody updateEdgeSortCommandRequestBody = new UpdateEdgeSortCommandRequestBody();
        updateEdgeSortCommandRequestBody.roleA = vertexEntity.id;
        updateEdgeSortCommandRequestBody.sortRoleBs = vertexEntity.children;

        CommandWrapperEntity wrapperEntity = new CommandWrapperEntity();
        wrapperEntity.commandType = "EDGE_SORT_ITEMS";
        wrapperEntity.param = updateEdgeSortCommandRequestBody;

        return wrapperEntity;
    }

    /**
     * One sort command covers all children of the vertex at once.
     */
    public static void generateUpdateEdgeSortCommand(PureVertexEntity vertexEntity) {
        CommandWrapperEntity wrapperEntity = generateUpdateEdgeSortCommandInternal(vertexEntity);

        CommandManager.getInstance().generateCommand(wrapperEntity);
    }

    private static CommandWrapperEntity generateAddVertexShareCommandInternal(String vertexId, List<String> doneeIdList) {
        AddVertexShareCommandRequestBody addVertexShareCommandRequestBody = new AddVertexShareCommandRequestBody();
        // vertexIds always holds exactly one id. Wrapping Arrays.asList in a new ArrayList gives a
        // growable list rather than the fixed-size view that asList returns.
        addVertexShareCommandRequestBody.vertexIds = new ArrayList<>(Arrays.asList(vertexId));
        // The caller's donee list is stored as is, so any later changes the caller makes to it
        // show through this body.
        addVertexShareCommandRequestBody.donees = doneeIdList;

        CommandWrapperEntity commandWrapperEntity = new CommandWrapperEntity();
        commandWrapperEntity.commandType = "VERTEX_SHARE_ITEM";
        commandWrapperEntity.param = addVertexShareCommandRequestBody;

        return commandWrapperEntity;
    }

    public static void generateAddVertexShareCommand(String vertexId, List<String> doneeIdList) {
        CommandWrapperEntity commandWrapperEntity = generateAddVertexShareCommandInternal(vertexId, doneeIdList);

        CommandManager.getInstance().generateCommand(commandWrapperEntity);
    }

    private static CommandWrapperEntity generateRemoveVertexShareCommandInternal(String vertexId, List<String> doneeIdList) {
        RemoveVertexShareCommandRequestBody requestBody = new RemoveVertexShareCommandRequestBody();
        // Same one-id list shape as the share body, so a removal names one vertex and any number
        // of donees.
        requestBody.vertexIds = new ArrayList<>(Arrays.asList(vertexId));
        requestBody.donees = doneeIdList;

        CommandWrapperEntity commandWrapperEntity = new CommandWrapperEntity();
        commandWrapperEntity.commandType = "VERTEX_REMOVE_SHARE";
        commandWrapperEntity.param = requestBody;

        return commandWrapperEntity;
    }

    public static void generateRemoveVertexShareCommand(String vertexId, List<String> doneeIdList) {
        CommandWrapperEntity commandWrapperEntity = generateRemoveVertexShareCommandInternal(vertexId, doneeIdList);

        CommandManager.getInstance().generateCommand(commandWrapperEntity);
    }
}
