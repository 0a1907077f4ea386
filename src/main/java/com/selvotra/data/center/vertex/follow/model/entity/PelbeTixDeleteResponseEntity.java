/*
 * Serializable response holding a public idList of strings and an entityList of PurePelbeTixEntity
 * objects, which toString prints on labelled lines.
 */
package com.selvotra.data.center.vertex.follow.model.entity;

import app.util.text.StringHelper;

import java.io.Serializable;
import java.util.List;

public class PelbeTixDeleteResponseEntity implements Serializable {
  private static final long serialVersionUID = -7933570575004370791L;

  public List<String>              idList;
  public List<PurePelbeTixEntity> entityList;

  @Override
  public String toString() {
    // idList is appended directly, while entityList goes to StringHelper.appendListStringChar with
    // the final newline and brace.
    return StringHelper.appendListStringChar(StringHelper.newStringBuilderOf(
        "PelbeTixDeleteResponseEntity{\n" +
            "\tidList=").append(idList).append("\n" +
          "\tentityList="),
        entityList,
        "\n",
        '}');
  }
}
