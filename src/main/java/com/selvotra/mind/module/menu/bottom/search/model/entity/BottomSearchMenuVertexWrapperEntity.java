/*
 * Serializable holder that pairs a VertexWrapperEntity with a search type string and an optional
 * tag. The two-argument constructor leaves tag null, and the no-argument one leaves every field
 * null so they can be assigned directly.
 */
package com.selvotra.mind.module.menu.bottom.search.model.entity;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import java.io.Serializable;

public class BottomSearchMenuVertexWrapperEntity implements Serializable {

  private static final long serialVersionUID = -7933570575004370791L;

  public String tag;
  public VertexWrapperEntity vertexWrapperEntity;
  public String searchType;

  /**
   * Prints one tab-indented field per line; vertexWrapperEntity prints through its own toString.
   */
  @Override
  public String toString() {
    return "BottomSearchMenuVertexWrapperEntity{\n" + "\ttag=" + tag + '\n' + "\tvertexWrapperEntity="
        + vertexWrapperEntity + '\n' + "\tsearchType=" + searchType + '\n' + '}';
  }

  public BottomSearchMenuVertexWrapperEntity() {

  }

  public BottomSearchMenuVertexWrapperEntity(VertexWrapperEntity vertexWrapperEntity, String searchType) {
    this.vertexWrapperEntity = vertexWrapperEntity;
    this.searchType = searchType;
  }

  /**
   * Fills all three fields, for callers that also need the tag.
   */
  public BottomSearchMenuVertexWrapperEntity(String tag, VertexWrapperEntity vertexWrapperEntity,
                                             String searchType) {
    this.tag = tag;
    this.vertexWrapperEntity = vertexWrapperEntity;
    this.searchType = searchType;
  }
}
