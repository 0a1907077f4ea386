/*
 * Shared vertex builder with action "NEW_ITEM".
 */
package app.command.vertex;

public class NewVertexCommand extends VertexCommand {

    public volatile static NewVertexCommand instance;

    public static NewVertexCommand getInstance() {
        // Only the first call takes the lock; the second null check under it keeps racing callers
        // to one instance.
        if (null == instance) {
            synchronized (NewVertexCommand.class) {
                if (null == instance) {
                    instance = new NewVertexCommand();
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
