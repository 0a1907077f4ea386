/*
 * Serializable holder of an id list and two lists of PureVertexEntity, which toString prints using
 * each record's own multi-line form.
 */
package com.selvotra.data.center.vertex.model.entity;

import java.io.Serializable;
import java.util.List;

public class VertexDeleteResponseEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;

    public List<String> idList;
    public List<PureVertexEntity> entityList;
    public List<PureVertexEntity> childList;

    @Override
    public String toString() {
        return "VertexDeleteResponseEntity{" +
                "\n\tidList=" + idList +
                "\n\tentityList=" + entityList +
                "\n\tchildList=" + childList +
                "\n}";
    }
}
