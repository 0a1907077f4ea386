/*
 * Sends the locally known version of each group vertex, keyed by a String, so that only changes
 * can be fetched. A flag, false by default, asks for deleted groups as well.
 */
package com.selvotra.data.center.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;
import java.util.Map;

/**
 * <p>增量获取组顶点列表请求体</p>
 */
public class IncrementalGetGroupVertexListRequestBody extends BaseRequestBody implements Serializable {

    /**
     * Serialization version stamp; if it changes, older serialized instances no longer
     * deserialize.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * 记录所有本地 groupVertex 版本
     */
    public Map<String, Long> versionMap;

    /**
     * 是否加载已删除的 group 节点，默认为 false
     */
    public boolean isLoadDeleteGroup;

    @Override
    public String toString() {
        // versionMap prints through the map's own toString, and a null map prints as null.
        return new StringBuilder()
                .append("IncrementalGetGroupVertexListRequestBody{")
                .append("\n\tversionMap=").append(versionMap)
                .append("\n\tisLoadDeleteGroup=").append(isLoadDeleteGroup)
                .append("\n")
                .append('}')
                .toString();
    }

}
