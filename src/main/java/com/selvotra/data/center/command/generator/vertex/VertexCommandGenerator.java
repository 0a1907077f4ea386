/*
 * Fixes the command object to VERTEX for each subclass, including the share generators, so those
 * subclasses supply only the action.
 */
package com.selvotra.data.center.command.generator.vertex;

import com.selvotra.data.center.command.generator.base.BaseCommandGenerator;

public abstract class VertexCommandGenerator extends BaseCommandGenerator {

    private static final String TAG = VertexCommandGenerator.class.getSimpleName();

    @Override
    protected String getCommandObject() {
        return "VERTEX";
    }
}
