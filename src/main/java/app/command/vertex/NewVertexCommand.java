package app.command.vertex;

/**
 * Builds vertex entities with action "NEW_ITEM".
 */
public class NewVertexCommand extends VertexCommand {

    public volatile static NewVertexCommand instance;

    @Override
    public String getAction() {
        return "NEW_ITEM";
    }
}
