/*
 * Lazily created singleton that produces share commands with the action SHARE_ITEM. Because it
 * extends VertexCommandGenerator, its object string is VERTEX, not a separate share object.
 */
package com.selvotra.data.center.command.generator.vertex.share;

import com.selvotra.data.center.command.generator.vertex.VertexCommandGenerator;

public class AddVertexShareCommandGenerator extends VertexCommandGenerator {

    private static final String TAG = AddVertexShareCommandGenerator.class.getSimpleName();

    private static volatile AddVertexShareCommandGenerator sInstance;

    public static AddVertexShareCommandGenerator getInstance() {
        // Double-checked locking: the volatile field makes the published instance visible to all
        // threads, and the locked recheck prevents two instances when first calls race.
        if (sInstance == null) {
            synchronized (AddVertexShareCommandGenerator.class) {
                if (sInstance == null) {
                    sInstance = new AddVertexShareCommandGenerator();
                }
            }
        }
        return sInstance;
    }

    private AddVertexShareCommandGenerator() {}


    @Override
    protected String getCommandAction() {
        return "SHARE_ITEM";
    }
}
