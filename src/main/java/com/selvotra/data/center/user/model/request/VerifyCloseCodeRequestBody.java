/*
 * Serializable request body holding uid, msgId, mode, key and code as public strings with no
 * checks, so any of them may be null.
 */
package com.selvotra.data.center.user.model.request;

import app.util.text.StringHelper;

import java.io.Serializable;

public class VerifyCloseCodeRequestBody implements Serializable {
  private static final long serialVersionUID = 5213230387175987834L;

  public               String uid;
  public               String msgId;
  public               String mode;
  public               String key;
  public               String code;

  @Override
  public String toString() {
    // The first four fields are chained onto the builder, while code goes to
    // StringHelper.appendTwoStringsChar together with the final newline and closing brace.
    return StringHelper.appendTwoStringsChar(StringHelper.newStringBuilderOf(
        "VerifyCloseCodeRequestBody{\n" +
            "\tuid=").append(uid).append("\n" +
          "\tmsgId=").append(msgId).append("\n" +
          "\tmode=").append(mode).append("\n" +
          "\tkey=").append(key).append("\n" +
          "\tcode="),
        code,
        "\n",
        '}');
  }
}
