package app.command.vertex.share;

import app.command.vertex.VertexCommand;

/**
 * Builds vertex entities with action "SHARE_ITEM".
 */
public class ShareVertexCommand extends VertexCommand {

    public volatile static ShareVertexCommand instance;

    public static ShareVertexCommand getInstance() {
        if (null == instance) {
            synchronized (ShareVertexCommand.class) {
                if (null == instance) {
                    instance = new ShareVertexCommand();
                }
            }
        }
        return instance;
    }

    @Override
    public String getAction() {
        return "SHARE_ITEM";
    }
}
