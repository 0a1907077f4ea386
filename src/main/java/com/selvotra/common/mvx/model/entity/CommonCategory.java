/*
 * Serializable data holder for a category record: two identifier strings, a name and an integer
 * count. toString prints each field on its own tab-indented line.
 */
package com.selvotra.common.mvx.model.entity;

import java.io.Serializable;

public class CommonCategory implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String id;
    public String categoryId;
    public String name;
    public int count;

    @Override
    public String toString() {
        return new StringBuilder("CommonCategory{\n\tid=").append(id)
                .append("\n\tcategoryId=").append(categoryId)
                .append("\n\tname=").append(name)
                .append("\n\tcount=").append(count)
                .append("\n").append('}')
                .toString();
    }
}
