/*
 * Shared edge builder with action "SORT_ITEMS".
 */
package app.command.edge;

public class SortEdgeCommand extends EdgeCommand {

    public volatile static SortEdgeCommand instance;

    public static SortEdgeCommand getInstance() {
        // Double-checked locking on the volatile field: concurrent first calls create one instance
        // and later calls skip the lock.
        if (null == instance) {
            synchronized (SortEdgeCommand.class) {
                if (null == instance) {
                    instance = new SortEdgeCommand();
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
