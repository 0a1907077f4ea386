/*
 * Response payload that adds two lists of lists of T, parentList and childList, to the list
 * inherited from CommonResponseBody, and prints all three on tab-indented lines.
 */
package com.selvotra.data.center.vertex.model.response;

import com.selvotra.common.mvx.model.response.CommonResponseBody;

import java.util.List;

public class DeleteVertexResponseBody<T> extends CommonResponseBody<T> {

    private static final long serialVersionUID = 5213230387175987834L;
    public List<List<T>> parentList;
    public List<List<T>> childList;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("DeleteVertexResponseBody{\n\tlist=")
            .append(list)
            .append("\n\tparentList=")
            .append(parentList)
            .append("\n\tchildList=");
        // A null field is appended as the text null rather than failing.
        return stringBuilder.append(childList).append("\n").append('}').toString();
    }
}
