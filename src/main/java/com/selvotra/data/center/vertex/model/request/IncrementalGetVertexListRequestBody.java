package com.selvotra.data.center.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

public class IncrementalGetVertexListRequestBody extends BaseRequestBody implements Serializable {
    /**
     * Has the same value as GetVertexListResponseEntity's UID. The UID is checked per class, so
     * the two do not clash.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * Version an incremental fetch starts from. The response reports its own updateToVersion.
     */
    public long version;

    @Override
    public String toString() {
        return "IncrementalGetVertexListRequestBody{" +
                "\n\tversion=" + version +
                "\n}";
    }
}
