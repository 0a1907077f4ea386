package app.command.edge;

/**
 * Builds edge entities with action "MOVE_ITEMS".
 */
public class MoveEdgeCommand extends EdgeCommand {

    public volatile static MoveEdgeCommand instance;

    public static MoveEdgeCommand getInstance() {
        if (null == instance) {
            synchronized (MoveEdgeCommand.class) {
                if (null == instance) {
                    instance = new MoveEdgeCommand();
                }
            }
        }
        return instance;
    }

    @Override
    public String getAction() {
        return "MOVE_ITEMS";
    }
}
