/*
 * Shared vertex builder with action "UPDATE_ITEM".
 */
package app.command.vertex;

public class UpdateVertexCommand extends VertexCommand {

    public volatile static UpdateVertexCommand instance;

    public static UpdateVertexCommand getInstance() {
        // Lazily created on first call; the second null check under the class lock stops racing
        // callers from building two.
        if (null == instance) {
            synchronized (UpdateVertexCommand.class) {
                if (null == instance) {
                    instance = new UpdateVertexCommand();
                }
            }
        }
        return instance;
    }

    @Override
    public String getAction() {
        return "UPDATE_ITEM";
    }
}
