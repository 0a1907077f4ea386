/*
 * Lazily created singleton that produces vertex commands with the action REMOVE_ITEM, while the
 * object VERTEX is inherited from VertexCommandGenerator.
 */
package com.selvotra.data.center.command.generator.vertex;

public class DeleteVertexCommandGenerator extends VertexCommandGenerator {

    private static final String TAG = DeleteVertexCommandGenerator.class.getSimpleName();

    private static volatile DeleteVertexCommandGenerator sInstance;

    public static DeleteVertexCommandGenerator getInstance() {
        // Double-checked locking: the class lock is taken only while the instance is still null,
        // and the recheck inside it prevents creating it twice.
        if (sInstance == null) {
            synchronized (DeleteVertexCommandGenerator.class) {
                if (sInstance == null) {
                    sInstance = new DeleteVertexCommandGenerator();
                }
            }
        }
        return sInstance;
    }

    private DeleteVertexCommandGenerator() {}


    @Override
    protected String getCommandAction() {
        return "REMOVE_ITEM";
    }
}
