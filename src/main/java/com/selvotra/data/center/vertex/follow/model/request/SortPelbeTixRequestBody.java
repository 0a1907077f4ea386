/*
 * Serializable request body, extending BaseRequestBody, that carries only a list of vertex ids.
 */
package com.selvotra.data.center.vertex.follow.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import app.util.text.StringHelper;

import java.io.Serializable;
import java.util.List;

public class SortPelbeTixRequestBody extends BaseRequestBody implements Serializable {
  private static final long serialVersionUID = 5213230387175987834L;

  public List<String>            vertexIds;

  @Override
  public String toString() {
    // The whole list goes to StringHelper.appendListStringChar along with the closing newline and
    // brace.
    return StringHelper.appendListStringChar(StringHelper.newStringBuilderOf(
        "SortPelbeTixRequestBody{\n" +
            "\tvertexIds="),
        vertexIds,
        "\n",
        '}');
  }
}
