package app.command.vertex.share;

import app.command.vertex.VertexCommand;

/**
 * Builds vertex entities with action "REMOVE_SHARE".
 */
public class RemoveShareCommand extends VertexCommand {

    public volatile static RemoveShareCommand instance;

    public static RemoveShareCommand getInstance() {
        if (null == instance) {
            synchronized (RemoveShareCommand.class) {
                if (null == instance) {
                    instance = new RemoveShareCommand();
                }
            }
        }
        return instance;
    }

    @Override
    public String getAction() {
        return "REMOVE_SHARE";
    }
}
