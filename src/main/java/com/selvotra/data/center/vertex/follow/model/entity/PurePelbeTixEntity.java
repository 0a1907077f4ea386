/*
 * Serializable follow record with public string and timestamp fields, rendered by toString as one
 * labelled line per field.
 */
package com.selvotra.data.center.vertex.follow.model.entity;

import app.util.text.StringHelper;

import java.io.Serializable;

/**
 * Plain copy of a follow record with the same fields as RealmPelbeTixEntity, not tied to any
 * Realm instance.
 */
public class PurePelbeTixEntity implements Serializable {
  private static final long serialVersionUID = -7933570575004370791L;

  public String followId;
  public String vertexId;
  public String owner;
  public String org;
  public String sortKey;
  /**
   * Both timestamps are longs and start at 0 when never set, unlike the -1 default used by
   * GetPelbeTixListRequestBody.
   */
  public long   createTime;
  public long   updateTime;

  @Override
  public String toString() {
    // Reads the fields directly, since this object has no Realm proxy behind it.
    return StringHelper.newStringBuilderOf(
        "PurePelbeTixEntity{\n" +
            "\tfollowId=").append(followId).append("\n" +
          "\tvertexId=").append(vertexId).append("\n" +
          "\towner=").append(owner).append("\n" +
          "\torg=").append(org).append("\n" +
          "\tsortKey=").append(sortKey).append("\n" +
          "\tcreateTime=").append(createTime).append("\n" +
          "\tupdateTime=").append(updateTime).append("\n" +
          '}').toString();
  }
}
