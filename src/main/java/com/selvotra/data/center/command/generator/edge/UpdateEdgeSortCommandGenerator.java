/*
 * Lazily created singleton that produces edge commands with the action SORT_ITEMS, while the EDGE
 * object string is inherited from EdgeCommandGenerator.
 */
package com.selvotra.data.center.command.generator.edge;

public class UpdateEdgeSortCommandGenerator extends EdgeCommandGenerator {

    private static final String TAG = UpdateEdgeSortCommandGenerator.class.getSimpleName();

    private static volatile UpdateEdgeSortCommandGenerator sInstance;

    public static UpdateEdgeSortCommandGenerator getInstance() {
        // Double-checked locking on a volatile field: only the first callers take the class lock,
        // and the inner check prevents a duplicate instance under a race.
        if (sInstance == null) {
            synchronized (UpdateEdgeSortCommandGenerator.class) {
                if (sInstance == null) {
                    sInstance = new UpdateEdgeSortCommandGenerator();
                }
            }
        }
        return sInstance;
    }

    private UpdateEdgeSortCommandGenerator() {}


    @Override
    protected String getCommandAction() {
        return "SORT_ITEMS";
    }
}
