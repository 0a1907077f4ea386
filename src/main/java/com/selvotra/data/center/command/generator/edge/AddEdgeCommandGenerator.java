/*
 * Lazily created singleton that produces edge commands with the action NEW_ITEM, while
 * EdgeCommandGenerator fixes the object to EDGE.
 */
package com.selvotra.data.center.command.generator.edge;

public class AddEdgeCommandGenerator extends EdgeCommandGenerator {

    private static final String TAG = AddEdgeCommandGenerator.class.getSimpleName();

    private static volatile AddEdgeCommandGenerator sInstance;

    public static AddEdgeCommandGenerator getInstance() {
        // Double-checked locking: the volatile field and the second null check inside the lock
        // stop two concurrent first callers from each creating an instance.
        if (sInstance == null) {
            synchronized (AddEdgeCommandGenerator.class) {
                if (sInstance == null) {
                    sInstance = new AddEdgeCommandGenerator();
                }
            }
        }
        return sInstance;
    }

    private AddEdgeCommandGenerator() {}


    @Override
    protected String getCommandAction() {
        return "NEW_ITEM";
    }
}
