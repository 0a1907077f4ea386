/*
 * Serializable request body holding uid, name, headUrl and a string-to-string configs map as
 * public fields that callers set directly, with no checks on any of them.
 */
package com.selvotra.data.center.user.model.request;

import app.util.text.StringHelper;

import java.io.Serializable;
import java.util.Map;

public class UpdateUserRequestBody implements Serializable {
  private static final long serialVersionUID = 5213230387175987834L;

  public               String              uid;
  public               String              name;
  public               String              headUrl;
  public               Map<String, String> configs;

  @Override
  public String toString() {
    // Chains one append per field after its tab-indented label, so the text reads one field per
    // line and ends with a newline and a closing brace.
    return StringHelper.newStringBuilderOf(
        "UpdateUserRequestBody{\n" +
            "\tuid=").append(uid).append("\n" +
          "\tname=").append(name).append("\n" +
          "\theadUrl=").append(headUrl).append("\n" +
          "\tconfigs=").append(configs).append("\n" +
          '}').toString();
  }
}
