package app.command.edge;

/**
 * Builds edge entities with action "NEW_ITEM".
 */
public class NewEdgeCommand extends EdgeCommand {

    public volatile static NewEdgeCommand instance;

    public static NewEdgeCommand getInstance() {
        if (null == instance) {
            synchronized (NewEdgeCommand.class) {
                if (null == instance) {
                    instance = new NewEdgeCommand();
                }
            }
        }
        return instance;
    }

    @Override
    public String getAction() {
        return "NEW_ITEM";
    }
}
