package app.command.vertex.follow;

import app.command.vertex.VertexCommand;

/**
 * Builds vertex entities with action "SORT_ITEMS".
 */
public class SortVertexCommand extends VertexCommand {

    public volatile static SortVertexCommand instance;

    public static SortVertexCommand getInstance() {
        if (null == instance) {
            synchronized (SortVertexCommand.class) {
                if (null == instance) {
                    instance = new SortVertexCommand();
                }
            }
        }
        return instance;
    }

    @Override
    public String getAction() {
        return "SORT_ITEMS";
    }
}
