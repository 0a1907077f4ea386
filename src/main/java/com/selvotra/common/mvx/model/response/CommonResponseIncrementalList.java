/*
 * Generic serializable wrapper holding one map from string keys to values of type T. toString
 * leaves the formatting to the map's own toString and prints null when the map is unset.
 */
package com.selvotra.common.mvx.model.response;

import java.io.Serializable;
import java.util.Map;

public class CommonResponseIncrementalList<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    // @formatter:off
    public Map<String, T> groupIncrementList;
    // @formatter:on

    @Override
    public String toString() {
        return new StringBuilder("CommonResponseIncrementalList{\n\tgroupIncrementList=").append(groupIncrementList)
                .append("\n")
                .append('}')
                .toString();
    }
}
