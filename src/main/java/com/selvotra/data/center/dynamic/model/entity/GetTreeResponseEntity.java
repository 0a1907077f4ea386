/*
 * Wraps a single root value of type T for Java serialization; toString prints only that root.
 */
package com.selvotra.data.center.dynamic.model.entity;

import java.io.Serializable;

public class GetTreeResponseEntity<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public T root;

    @Override
    public String toString() {
        return new StringBuilder("GetTreeResponseEntity{\n\troot=")
                .append(root)
                .append("\n")
                .append('}').toString();
    }
}
