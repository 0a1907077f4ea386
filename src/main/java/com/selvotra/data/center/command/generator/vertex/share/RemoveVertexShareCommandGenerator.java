/*
 * Lazily created singleton that produces share-removal commands with the action REMOVE_SHARE.
 * Because it extends VertexCommandGenerator, the generated command's object is VERTEX.
 */
package com.selvotra.data.center.command.generator.vertex.share;

import com.selvotra.data.center.command.generator.vertex.VertexCommandGenerator;

public class RemoveVertexShareCommandGenerator extends VertexCommandGenerator {

    private static final String TAG = RemoveVertexShareCommandGenerator.class.getSimpleName();

    private static volatile RemoveVertexShareCommandGenerator sInstance;

    public static RemoveVertexShareCommandGenerator getInstance() {
        // Double-checked locking: the unlocked check keeps later calls cheap, and the recheck
        // under the class lock keeps concurrent first callers from each building an instance.
        if (sInstance == null) {
            synchronized (RemoveVertexShareCommandGenerator.class) {
                if (sInstance == null) {
                    sInstance = new RemoveVertexShareCommandGenerator();
                }
            }
        }
        return sInstance;
    }

    private RemoveVertexShareCommandGenerator() {}


    @Override
    protected String getCommandAction() {
        return "REMOVE_SHARE";
    }
}
