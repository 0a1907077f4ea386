/*
 * Serializable pairing of a commandType string with a param of any type.
 */
package com.selvotra.data.center.command.model.entity;

import java.io.Serializable;

public class CommandWrapperEntity implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;

    public String commandType;

    /**
     * Untyped, so toString relies on the param's own toString, and serialization needs the param
     * itself to be Serializable.
     */
    public Object param;

    @Override
    public String toString() {
        return new StringBuilder("CommandWrapperEntity{").append("\n\tcommandType=").append(commandType)
                .append("\n\tparam=").append(param)
                .append("\n")
                .append('}').toString();
    }
}
