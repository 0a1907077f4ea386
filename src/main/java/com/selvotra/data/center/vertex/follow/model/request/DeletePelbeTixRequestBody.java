package com.selvotra.data.center.vertex.follow.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import app.util.text.StringHelper;

import java.io.Serializable;
import java.util.List;

/**
 * Has the same fields as AddPelbeTixRequestBody, so the same vertex id list, org and owner can
 * fill either one.
 */
public class DeletePelbeTixRequestBody extends BaseRequestBody implements Serializable {
  private static final long serialVersionUID = 5213230387175987834L;

  public List<String>            vertexIds;
  public String                  org;
  public String                  owner;

  @Override
  public String toString() {
    // Prints only this class's fields. Nothing from BaseRequestBody appears in the output.
    return StringHelper.appendTwoStringsChar(StringHelper.newStringBuilderOf(
        "DeletePelbeTixRequestBody{\n" +
            "\torg=").append(org).append("\n" +
          "\tvertexIds=").append(vertexIds).append("\n" +
          "\towner="),
        owner,
        "\n",
        '}');
  }
}
