/*
 * Serializable holder that carries a vertex wrapper into the popup menu, with an optional parent
 * wrapper, a tag and two flags that mark the action as a sub-item or a note operation. The
 * two-argument constructor leaves the parent null, and both flags start false until a caller sets
 * them.
 */
package com.selvotra.mind.module.menu.popup.model.entity;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import java.io.Serializable;

/**
 * 浮层菜单操作项的实体对象
 */
public class PopupMenuVertexWrapperEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;

    /**
     * Free-form label set by the constructors; nothing in this class reads it apart from toString.
     */
    public String tag;
    public VertexWrapperEntity vertexWrapperEntity;//节点/子项的完整数据
    public VertexWrapperEntity parentVertexWrapperEntity;//父节点的完整数据
    public boolean isSubitem;//是否为子项的操作
    public boolean isNote;//是否为备注操作

    /**
     * No-argument constructor; callers using it fill the public fields directly.
     */
    public PopupMenuVertexWrapperEntity() {
    }

    public PopupMenuVertexWrapperEntity(String tag, VertexWrapperEntity vertexWrapperEntity) {
        this.tag = tag;
        this.vertexWrapperEntity = vertexWrapperEntity;
    }

    public PopupMenuVertexWrapperEntity(String tag, VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity) {
        this.tag = tag;
        this.vertexWrapperEntity = vertexWrapperEntity;
        this.parentVertexWrapperEntity = parentVertexWrapperEntity;
    }

    @Override
    public String toString() {
        return "PopupMenuVertexWrapperEntity{" + '\n' +
                "\ttag=" + tag + '\n' +
                "\tvertexWrapperEntity=" + vertexWrapperEntity + '\n' +
                "\tparentVertexWrapperEntity=" + parentVertexWrapperEntity + '\n' +
                "\tisSubitem=" + isSubitem + '\n' +
                "\tisNote=" + isNote + '\n' +
                '}';
    }
}
