/*
 * Lazily created singleton that produces edge commands with the action REMOVE_ITEM, while the EDGE
 * object comes from EdgeCommandGenerator.
 */
package com.selvotra.data.center.command.generator.edge;

public class RemoveEdgeCommandGenerator extends EdgeCommandGenerator {

    private static final String TAG = RemoveEdgeCommandGenerator.class.getSimpleName();

    private static volatile RemoveEdgeCommandGenerator sInstance;

    public static RemoveEdgeCommandGenerator getInstance() {
        // The unlocked check skips synchronization once the instance exists, and the locked
        // recheck keeps racing first calls from building a second instance.
        if (sInstance == null) {
            synchronized (RemoveEdgeCommandGenerator.class) {
                if (sInstance == null) {
                    sInstance = new RemoveEdgeCommandGenerator();
                }
            }
        }
        return sInstance;
    }

    private RemoveEdgeCommandGenerator() {}


    @Override
    protected String getCommandAction() {
        return "REMOVE_ITEM";
    }
}
