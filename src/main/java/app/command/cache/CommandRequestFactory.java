/*
 * Builds command wrappers for vertex and edge changes and queues them on the shared CommandCache.
 * Each wrapper pairs a commandType string, which CommandHandlerRegistry uses as its lookup key,
 * with a request body copied from the caller's arguments or from a PureVertexEntity. Single-item
 * send methods pass one wrapper to addCommand. The plural ones build a list and pass it once to
 * generateCommandList, even when that list ends up empty. The build methods only create wrappers,
 * so callers can collect them before queueing.
 */
package app.command.cache;

import com.selvotra.data.center.command.generator.edge.request.AddEdgeCommandRequestBody;
import com.selvotra.data.center.command.generator.edge.request.RemoveEdgeCommandRequestBody;
import com.selvotra.data.center.command.generator.vertex.request.AddVertexCommandRequestBody;
import com.selvotra.data.center.command.generator.vertex.request.RemoveVertexCommandRequestBody;
import com.selvotra.data.center.command.generator.vertex.request.UpdateVertexCommandRequestBody;
import com.selvotra.data.center.command.model.entity.CommandWrapperEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.util.ArrayList;
import java.util.List;

public class CommandRequestFactory {
    public static final int DEFAULT_START_INDEX = 0;

    public static void sendAddEdge(String str, String str2, String str3, String str4, String str5) {
        CommandCache.getInstance().addCommand(buildAddEdgeCommand(str, str2, str3, str4, str5));
    }

    /**
     * Arguments map in order to org, roleA, roleB, nextRole and type of the edge body; the batch
     * method below passes each vertex id as roleB.
     */
    public static CommandWrapperEntity buildAddEdgeCommand(String str, String str2, String str3, String str4, String str5) {
        AddEdgeCommandRequestBody addEdgeCommandRequestBody = new AddEdgeCommandRequestBody();
        addEdgeCommandRequestBody.org = str;
        addEdgeCommandRequestBody.roleA = str2;
        addEdgeCommandRequestBody.roleB = str3;
        addEdgeCommandRequestBody.nextRole = str4;
        addEdgeCommandRequestBody.type = str5;
        CommandWrapperEntity commandWrapperEntity = new CommandWrapperEntity();
        commandWrapperEntity.commandType = "EDGE_NEW_ITEM";
        commandWrapperEntity.param = addEdgeCommandRequestBody;
        return commandWrapperEntity;
    }

    /**
     * Creates one add-edge command per listed vertex, each with that vertex id as roleB and the
     * same org, roleA, nextRole and type; all of them are queued together.
     */
    public static void sendAddEdges(String str, String str2, List<PureVertexEntity> list, String str3, boolean z, String str4) {
        ArrayList arrayList = new ArrayList();
        // When z is set, the first vertex is skipped
        int i = z ? 1 : 0;
        // With z true and three vertices, i runs over 1 and 2, giving two commands; with z true
        // and a single vertex, none are built and an empty list is still queued.
        while (i < list.size()) {
            arrayList.add(buildAddEdgeCommand(str, str2, list.get(i).id, str3, str4));
            i++;
        }
        CommandCache.getInstance().generateCommandList(arrayList);
    }

    /**
     * Queues an add-vertex command only for a vertex marked isLocalNew; any other vertex is
     * ignored and nothing is queued.
     */
    public static void sendAddVertex(PureVertexEntity pureVertexEntity) {
        String str = pureVertexEntity.id;
        boolean z = pureVertexEntity.isLocalNew;
        if (z) {
            CommandCache.getInstance().addCommand(buildAddVertexCommand(pureVertexEntity));
        }
    }

    /**
     * Copies id, org, env, name, typ and data into the body; the vertex's other fields are not
     * sent.
     */
    public static CommandWrapperEntity buildAddVertexCommand(PureVertexEntity pureVertexEntity) {
        AddVertexCommandRequestBody addVertexCommandRequestBody = new AddVertexCommandRequestBody();
        addVertexCommandRequestBody.id = pureVertexEntity.id;
        addVertexCommandRequestBody.org = pureVertexEntity.org;
        addVertexCommandRequestBody.env = pureVertexEntity.env;
        addVertexCommandRequestBody.name = pureVertexEntity.name;
        addVertexCommandRequestBody.typ = pureVertexEntity.typ;
        addVertexCommandRequestBody.data = pureVertexEntity.data;
        CommandWrapperEntity commandWrapperEntity = new CommandWrapperEntity();
        commandWrapperEntity.commandType = "VERTEX_NEW_ITEM";
        commandWrapperEntity.param = addVertexCommandRequestBody;
        return commandWrapperEntity;
    }

    /**
     * Batch form of sendAddVertex: only isLocalNew vertices get a command, in list order, and the
     * resulting list is queued in one call.
     */
    public static void sendAddVertices(List<PureVertexEntity> list) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i).id;
            boolean z = list.get(i).isLocalNew;
            if (z) {
                arrayList.add(buildAddVertexCommand(list.get(i)));
            }
        }
        CommandCache.getInstance().generateCommandList(arrayList);
    }

    /**
     * The first argument is the org, and the second is the id of the vertex to remove.
     */
    public static void sendRemoveVertex(String str, String str2) {
        RemoveVertexCommandRequestBody removeVertexCommandRequestBody = new RemoveVertexCommandRequestBody();
        removeVertexCommandRequestBody.id = str2;
        removeVertexCommandRequestBody.org = str;
        CommandWrapperEntity commandWrapperEntity = new CommandWrapperEntity();
        commandWrapperEntity.commandType = "VERTEX_REMOVE_ITEM";
        commandWrapperEntity.param = removeVertexCommandRequestBody;
        CommandCache.getInstance().addCommand(commandWrapperEntity);
    }

    public static void sendRemoveVertices(String str, List<String> list) {
        // Sized to the id list, since every id yields exactly one remove command, and all of them
        // share the same org.
        ArrayList arrayList = new ArrayList(list.size());
        for (String str2 : list) {
            RemoveVertexCommandRequestBody removeVertexCommandRequestBody = new RemoveVertexCommandRequestBody();
            removeVertexCommandRequestBody.id = str2;
            removeVertexCommandRequestBody.org = str;
            CommandWrapperEntity commandWrapperEntity = new CommandWrapperEntity();
            commandWrapperEntity.commandType = "VERTEX_REMOVE_ITEM";
            commandWrapperEntity.param = removeVertexCommandRequestBody;
            arrayList.add(commandWrapperEntity);
        }
        CommandCache.getInstance().generateCommandList(arrayList);
    }

    public static void sendRemoveEdge(String str, String str2, String str3, String str4) {
        CommandCache.getInstance().addCommand(buildRemoveEdgeCommand(str, str2, str3, str4));
    }

    /**
     * Arguments map in order to org, roleA, roleB and type; unlike the add body, this one has no
     * nextRole.
     */
    public static CommandWrapperEntity buildRemoveEdgeCommand(String str, String str2, String str3, String str4) {
        RemoveEdgeCommandRequestBody removeEdgeCommandRequestBody = new RemoveEdgeCommandRequestBody();
        removeEdgeCommandRequestBody.org = str;
        removeEdgeCommandRequestBody.roleA = str2;
        removeEdgeCommandRequestBody.roleB = str3;
        removeEdgeCommandRequestBody.type = str4;
        CommandWrapperEntity commandWrapperEntity = new CommandWrapperEntity();
        commandWrapperEntity.commandType = "EDGE_REMOVE_ITEM";
        commandWrapperEntity.param = removeEdgeCommandRequestBody;
        return commandWrapperEntity;
    }

    /**
     * Builds one remove-edge command per id in list, using that id as roleB with the shared org,
     * roleA (str2) and type (str3), then queues them all in one call.
     */
    public static void sendRemoveEdges(String str, String str2, List<String> list, String str3) {
        ArrayList arrayList = new ArrayList(list.size());
        for (String str4 : list) {
            arrayList.add(buildRemoveEdgeCommand(str, str2, str4, str3));
        }
        CommandCache.getInstance().generateCommandList(arrayList);
    }

    /**
     * Sends typ, data, vertexUrls and remark along with the id and org; name and env are not part
     * of this update body.
     */
    public static void sendUpdateVertex(PureVertexEntity pureVertexEntity) {
        UpdateVertexCommandRequestBody updateVertexCommandRequestBody = new UpdateVertexCommandRequestBody();
        updateVertexCommandRequestBody.id = pureVertexEntity.id;
        updateVertexCommandRequestBody.org = pureVertexEntity.org;
        updateVertexCommandRequestBody.typ = pureVertexEntity.typ;
        updateVertexCommandRequestBody.data = pureVertexEntity.data;
        updateVertexCommandRequestBody.vertexUrls = pureVertexEntity.vertexUrls;
        updateVertexCommandRequestBody.remark = pureVertexEntity.remark;
        CommandWrapperEntity commandWrapperEntity = new CommandWrapperEntity();
        commandWrapperEntity.commandType = "VERTEX_UPDATE_ITEM";
        commandWrapperEntity.param = updateVertexCommandRequestBody;
        CommandCache.getInstance().addCommand(commandWrapperEntity);
    }
}
