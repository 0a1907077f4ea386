package app.command.vertex.follow;

import app.command.vertex.VertexCommand;

/**
 * Builds vertex entities with action "REMOVE_FOLLOW".
 */
public class RemoveFollowCommand extends VertexCommand {

    public volatile static RemoveFollowCommand instance;

    public static RemoveFollowCommand getInstance() {
        if (null == instance) {
            synchronized (RemoveFollowCommand.class) {
                if (null == instance) {
                    instance = new RemoveFollowCommand();
                }
            }
        }
        return instance;
    }

    @Override
    public String getAction() {
        return "REMOVE_FOLLOW";
    }
}
