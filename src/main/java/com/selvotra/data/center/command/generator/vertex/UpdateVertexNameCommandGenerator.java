/*
 * Lazily created singleton that produces vertex commands with the action UPDATE_ITEM_NAME, while
 * the VERTEX object string is inherited from VertexCommandGenerator.
 */
package com.selvotra.data.center.command.generator.vertex;

public class UpdateVertexNameCommandGenerator extends VertexCommandGenerator {

    private static final String TAG = UpdateVertexNameCommandGenerator.class.getSimpleName();

    private static volatile UpdateVertexNameCommandGenerator sInstance;

    public static UpdateVertexNameCommandGenerator getInstance() {
        // Double-checked locking on the volatile field: only the first callers synchronize, and
        // the second null check inside the lock guarantees a single instance.
        if (sInstance == null) {
            synchronized (UpdateVertexNameCommandGenerator.class) {
                if (sInstance == null) {
                    sInstance = new UpdateVertexNameCommandGenerator();
                }
            }
        }
        return sInstance;
    }

    private UpdateVertexNameCommandGenerator() {}


    @Override
    protected String getCommandAction() {
        return "UPDATE_ITEM_NAME";
    }
}
