/*
 * Serializable request body with the id, org, env, name, typ and data of one vertex, all kept as
 * strings.
 */
package com.selvotra.data.center.command.generator.vertex.request;

import java.io.Serializable;

public class AddVertexCommandRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String id;

    public String org;

    public String env;

    public String name;

    public String typ;

    /**
     * A single String, so any structured content has to be encoded as text before it is assigned
     * here.
     */
    public String data;

    @Override
    public String toString() {
        // Prints every field, data included, in full, so a long data value makes the output just
        // as long.
        return new StringBuilder("AddVertexCommandRequestBody{").append("\n\tid=").append(id)
                .append("\n\torg=").append(org)
                .append("\n\tenv=").append(env)
                .append("\n\tname=").append(name)
                .append("\n\ttyp=").append(typ)
                .append("\n\tdata=").append(data)
                .append("\n")
                .append('}').toString();
    }
}
