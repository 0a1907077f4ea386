/*
 * Serializable request body with a single public mode string; toString hands StringHelper a
 * labelled prefix, the mode, a newline and a closing brace to join.
 */
package com.selvotra.data.center.user.model.request;

import app.util.text.StringHelper;

import java.io.Serializable;

public class SendCloseCodeRequestBody implements Serializable {
  private static final long serialVersionUID = 5213230387175987834L;

  public           String   mode;

  @Override
  public String toString() {
    return StringHelper.appendTwoStringsChar(StringHelper.newStringBuilderOf(
        "SendCloseCodeRequestBody{\n" +
            "\tmode="),
        mode,
        "\n",
        '}');
  }
}
