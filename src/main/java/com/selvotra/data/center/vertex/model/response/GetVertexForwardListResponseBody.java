/*
 * Response payload that holds two lists of T, incomingList and outgoingList, beside the fields
 * CommonResponseBody carries.
 */
package com.selvotra.data.center.vertex.model.response;

import com.selvotra.common.mvx.model.response.CommonResponseBody;

import java.util.List;

public class GetVertexForwardListResponseBody<T> extends CommonResponseBody<T> {

    private static final long serialVersionUID = 5213230387175987834L;
    public List<T> incomingList;
    public List<T> outgoingList;

    @Override
    public String toString() {
        // The inherited list is left out of this text, so only the two lists are printed, each on
        // a tab-indented line.
        StringBuilder stringBuilder = new StringBuilder("GetVertexForwardListResponseBody{\n\tincomingList=")
            .append(incomingList)
            .append("\n\toutgoingList=");
        return stringBuilder.append(outgoingList).append("\n").append('}').toString();
    }
}
