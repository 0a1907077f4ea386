package app.command.vertex;

/**
 * Shares "REMOVE_ITEM" with RemoveEdgeCommand; the object "VERTEX" tells them apart.
 */
public class RemoveVertexCommand extends VertexCommand {

    public volatile static RemoveVertexCommand instance;

    @Override
    public String getAction() {
        return "REMOVE_ITEM";
    }
}
