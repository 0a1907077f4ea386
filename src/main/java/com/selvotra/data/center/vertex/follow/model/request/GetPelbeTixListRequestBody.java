/*
 * Serializable query body, extending BaseRequestBody, with the same seven fields as
 * PurePelbeTixEntity plus fuzzy, onlyOwn and exactOwner flags, all printed by toString on labelled
 * lines.
 */
package com.selvotra.data.center.vertex.follow.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import app.util.text.StringHelper;

import java.io.Serializable;

public class GetPelbeTixListRequestBody extends BaseRequestBody implements Serializable {
  private static final long serialVersionUID = 5213230387175987834L;

  public String  followId;
  public String  vertexId;
  public String  owner;
  public String  org;
  public String  sortKey;
  /**
   * Both timestamps start at -1 rather than Java's default 0, so a body whose times were never set
   * carries -1.
   */
  public long    createTime = -1;
  public long    updateTime = -1;
  /**
   * The three flags default to false when not set.
   */
  public boolean fuzzy;
  public boolean onlyOwn;
  public boolean exactOwner;

  @Override
  public String toString() {
    // exactOwner, the last field, goes to appendBooleanStringChar with the closing newline and
    // brace.
    return StringHelper.appendBooleanStringChar(StringHelper.newStringBuilderOf(
        "GetPelbeTixListRequestBody{\n" +
            "\tfollowId=").append(followId).append("\n" +
          "\tvertexId=").append(vertexId).append("\n" +
          "\towner=").append(owner).append("\n" +
          "\torg=").append(org).append("\n" +
          "\tsortKey=").append(sortKey).append("\n" +
          "\tcreateTime=").append(createTime).append("\n" +
          "\tupdateTime=").append(updateTime).append("\n" +
          "\tfuzzy=").append(fuzzy).append("\n" +
          "\tonlyOwn=").append(onlyOwn).append("\n" +
          "\texactOwner="),
        exactOwner,
        "\n",
        '}');
  }
}
