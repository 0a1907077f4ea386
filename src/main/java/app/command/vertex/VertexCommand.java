/*
 * Vertex command builders report "VERTEX" as their object; subclasses supply the action.
 */
package app.command.vertex;

import app.command.builder.AbstractCommandBuilder;

public abstract class VertexCommand extends AbstractCommandBuilder {

    @Override
    public String getObject() {
        return "VERTEX";
    }
}
