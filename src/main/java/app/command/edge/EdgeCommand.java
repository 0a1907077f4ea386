/*
 * Edge command builders report "EDGE" as their object; subclasses supply the action.
 */
package app.command.edge;

import app.command.builder.AbstractCommandBuilder;

public abstract class EdgeCommand extends AbstractCommandBuilder {

    @Override
    public String getObject() {
        return "EDGE";
    }
}
