/*
 * Lazily created singleton that produces vertex commands with the action NEW_ITEM, while the
 * VERTEX object comes from VertexCommandGenerator.
 */
package com.selvotra.data.center.command.generator.vertex;

public class AddVertexCommandGenerator extends VertexCommandGenerator {

    private static final String TAG = AddVertexCommandGenerator.class.getSimpleName();

    private static volatile AddVertexCommandGenerator sInstance;

    public static AddVertexCommandGenerator getInstance() {
        // The volatile field plus the locked second null check ensure that concurrent first calls
        // share one instance, and later calls return without locking.
        if (sInstance == null) {
            synchronized (AddVertexCommandGenerator.class) {
                if (sInstance == null) {
                    sInstance = new AddVertexCommandGenerator();
                }
            }
        }
        return sInstance;
    }

    private AddVertexCommandGenerator() {}


    @Override
    protected String getCommandAction() {
        return "NEW_ITEM";
    }
}
