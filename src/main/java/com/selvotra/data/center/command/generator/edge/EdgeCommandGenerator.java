/*
 * Fixes the command object to EDGE for its subclasses, so each one needs to supply only its action
 * string.
 */
package com.selvotra.data.center.command.generator.edge;

import com.selvotra.data.center.command.generator.base.BaseCommandGenerator;

public abstract class EdgeCommandGenerator extends BaseCommandGenerator {

    private static final String TAG = EdgeCommandGenerator.class.getSimpleName();

    @Override
    protected String getCommandObject() {
        return "EDGE";
    }
}
