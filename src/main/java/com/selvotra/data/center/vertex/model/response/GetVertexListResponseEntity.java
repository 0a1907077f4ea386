package com.selvotra.data.center.vertex.model.response;

import java.io.Serializable;
import java.util.List;

public class GetVertexListResponseEntity<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public long updateToVersion;
    public boolean latest;
    /**
     * updated carries full items of type T, while removed carries only String ids. toString prints
     * a null list as "null".
     */
    public List<T> updated;
    public List<String> removed;

    @Override
    public String toString() {
        return "GetVertexListResponseEntity{" +
                "\n\tupdateToVersion=" + updateToVersion +
                "\n\tlatest=" + latest +
                "\n\tupdated=" + updated +
                "\n\tremoved=" + removed +
                "\n}";
    }
}
