/*
 * Serializable holder that pairs a VertexWrapperEntity with a string tag, an optional chain
 * description and a delete-history flag. The constructors fill the first two or three fields.
 * isDeleteHistory is left false by every constructor and must be set directly.
 */
package com.selvotra.mind.module.menu.bottom.model.entity;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import java.io.Serializable;

public class BottomMenuVertexWrapperEntity implements Serializable {

  private static final long serialVersionUID = -7933570575004370791L;

  public String tag;
  public VertexWrapperEntity vertexWrapperEntity;
  public String chainDesc;
  public boolean isDeleteHistory;

  @Override
  public String toString() {
    return "PopupMenuVertexWrapperEntity{\n" + "\ttag=" + tag + '\n' + "\tvertexWrapperEntity="
        + vertexWrapperEntity + '\n' + "\tchainDesc=" + chainDesc + '\n' + "\tisDeleteHistory="
        + isDeleteHistory + '\n' + '}';
  }

  /**
   * Leaves every field null or false, to be assigned directly.
   */
  public BottomMenuVertexWrapperEntity() {

  }

  /**
   * chainDesc stays null here.
   */
  public BottomMenuVertexWrapperEntity(String tag, VertexWrapperEntity vertexWrapperEntity) {
    this.tag = tag;
    this.vertexWrapperEntity = vertexWrapperEntity;
  }

  public BottomMenuVertexWrapperEntity(String tag, VertexWrapperEntity vertexWrapperEntity,
      String chainDesc) {
    this.tag = tag;
    this.vertexWrapperEntity = vertexWrapperEntity;
    this.chainDesc = chainDesc;
  }

}
