/*
 * Shared vertex builder with action "REMOVE_ITEM", the same action string the edge removal builder
 * reports.
 */
package app.command.vertex;

public class RemoveVertexCommand extends VertexCommand {

    public volatile static RemoveVertexCommand instance;

    public static RemoveVertexCommand getInstance() {
        // The volatile field plus a second check under the lock gives one instance.
        if (null == instance) {
            synchronized (RemoveVertexCommand.class) {
                if (null == instance) {
                    instance = new RemoveVertexCommand();
                }
            }
        }
        return instance;
    }

    @Override
    public String getAction() {
        return "REMOVE_ITEM";
    }
}
