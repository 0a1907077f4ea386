/*
 * Shared edge builder with action "REMOVE_ITEM", the same action string the vertex removal builder
 * reports.
 */
package app.command.edge;

public class RemoveEdgeCommand extends EdgeCommand {

    public volatile static RemoveEdgeCommand instance;

    public static RemoveEdgeCommand getInstance() {
        // Checked again under the class lock so racing first calls build one instance.
        if (null == instance) {
            synchronized (RemoveEdgeCommand.class) {
                if (null == instance) {
                    instance = new RemoveEdgeCommand();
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
