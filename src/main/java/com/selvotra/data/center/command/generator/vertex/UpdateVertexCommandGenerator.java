/*
 * Lazily created singleton that produces vertex commands with the action UPDATE_ITEM, while the
 * object VERTEX is inherited from VertexCommandGenerator.
 */
package com.selvotra.data.center.command.generator.vertex;

public class UpdateVertexCommandGenerator extends VertexCommandGenerator {

    private static final String TAG = UpdateVertexCommandGenerator.class.getSimpleName();

    private static volatile UpdateVertexCommandGenerator sInstance;

    public static UpdateVertexCommandGenerator getInstance() {
        // Double-checked locking: the volatile read avoids locking after creation, and the inner
        // null check stops racing threads from creating a second instance.
        if (sInstance == null) {
            synchronized (UpdateVertexCommandGenerator.class) {
                if (sInstance == null) {
                    sInstance = new UpdateVertexCommandGenerator();
                }
            }
        }
        return sInstance;
    }

    private UpdateVertexCommandGenerator() {}


    @Override
    protected String getCommandAction() {
        return "UPDATE_ITEM";
    }
}
