package app.command.vertex.follow;

import app.command.vertex.VertexCommand;

/**
 * Builds vertex entities with action "FOLLOW_ITEM".
 */
public class FollowVertexCommand extends VertexCommand {

    public volatile static FollowVertexCommand instance;

    public static FollowVertexCommand getInstance() {
        if (null == instance) {
            synchronized (FollowVertexCommand.class) {
                if (null == instance) {
                    instance = new FollowVertexCommand();
                }
            }
        }
        return instance;
    }

    @Override
    public String getAction() {
        return "FOLLOW_ITEM";
    }
}
