package com.selvotra.mind.module.vertex.detail.route.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One route to a vertex: its ancestors from the root down, as RouteItemConsumer collects them.
 */
public class VertexDetailRouteItem implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = 2837417029316054711L;

    public String id;
    public List<VertexWrapperEntity> ancestorVertexWrapperEntityList;

    @Override
    public int getItemType() {
        return 4;
    }

    @Override
    public String toString() {
        return "VertexDetailRouteItem{\n\tid=" + id + "\n\tancestorVertexWrapperEntityList=" + ancestorVertexWrapperEntityList
                + "\n}";
    }
}
