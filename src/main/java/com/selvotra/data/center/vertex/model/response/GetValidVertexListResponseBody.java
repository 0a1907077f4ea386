/*
 * Response payload that adds listMap, which maps string keys to lists of T, next to the inherited
 * list, with a multi-line toString of both.
 */
package com.selvotra.data.center.vertex.model.response;

import com.selvotra.common.mvx.model.response.CommonResponseBody;

import java.util.List;
import java.util.Map;

public class GetValidVertexListResponseBody<T> extends CommonResponseBody<T> {

    private static final long serialVersionUID = 5213230387175987834L;
    public Map<String, List<T>> listMap;

    @Override
    public String toString() {
        // Each field gets its own tab-indented line, and a null list or map prints as null.
        return new StringBuilder("DeleteVertexResponseBody{\n")
                .append("\tlist=").append(list).append("\n")
                .append("\tlistMap=").append(listMap).append("\n")
                .append('}')
                .toString();
    }
}
