/*
 * Serializable request body, extending BaseRequestBody, that lists vertexIds together with a
 * single org string and a single owner string.
 */
package com.selvotra.data.center.vertex.follow.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import app.util.text.StringHelper;

import java.io.Serializable;
import java.util.List;

public class AddPelbeTixRequestBody extends BaseRequestBody implements Serializable {
  private static final long serialVersionUID = 5213230387175987834L;

  public List<String>            vertexIds;
  public String                  org;
  public String                  owner;

  @Override
  public String toString() {
    // Prints org before vertexIds, not in declaration order; owner is passed to
    // appendTwoStringsChar with the closing newline and brace.
    return StringHelper.appendTwoStringsChar(StringHelper.newStringBuilderOf("AddPelbeTixRequestBody{\n"
        + "\torg=").append(org).append("\n"
        + "\tvertexIds=").append(vertexIds).append("\n"
        + "\towner="),
        owner,
        "\n",
        '}');
  }
}
