/*
 * Shared vertex builder with action "UPDATE_ITEM_NAME", distinct from the plain "UPDATE_ITEM"
 * builder.
 */
package app.command.vertex;

public class UpdateVertexNameCommand extends VertexCommand {

    public volatile static UpdateVertexNameCommand instance;

    public static UpdateVertexNameCommand getInstance() {
        // Double-checked locking on the volatile field creates one instance even when first calls
        // race.
        if (null == instance) {
            synchronized (UpdateVertexNameCommand.class) {
                if (null == instance) {
                    instance = new UpdateVertexNameCommand();
                }
            }
        }
        return instance;
    }

    @Override
    public String getAction() {
        return "UPDATE_ITEM_NAME";
    }
}
