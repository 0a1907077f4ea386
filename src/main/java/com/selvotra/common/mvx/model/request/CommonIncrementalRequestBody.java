/*
 * Serializable request payload that carries only a long version number; toString renders it as a
 * multi-line, tab-indented block.
 */
package com.selvotra.common.mvx.model.request;

import java.io.Serializable;

public class CommonIncrementalRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public long version;

    @Override
    public String toString() {
        return new StringBuilder("CommonIncrementalRequestBody{\n\tversion=").append(version)
                .append("\n")
                .append('}')
                .toString();
    }
}
