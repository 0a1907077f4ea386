/*
 * Holds two single T values, fromParentEntity and toParentEntity, and a list of T, moveEntityList,
 * beside the inherited response fields. Its toString prints only these three.
 */
package com.selvotra.data.center.vertex.model.response;

import com.selvotra.common.mvx.model.response.CommonResponseBody;

import java.util.List;

public class MoveEdgeResponseBody<T> extends CommonResponseBody<T> {

    private static final long serialVersionUID = 5213230387175987834L;
    public T fromParentEntity;
    public T toParentEntity;
    /**
     * Public and unset by default, so it is null until assigned and is then printed as null.
     */
    public List<T> moveEntityList;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("MoveEdgeResponseBody{\n\tfromParentEntity=").append(fromParentEntity)
                .append("\n\ttoParentEntity=").append(toParentEntity)
                .append("\n\tmoveEntityList=")
                ;
        return stringBuilder.append(moveEntityList).append("\n").append('}').toString();
    }

}
