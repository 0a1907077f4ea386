/*
 * Serializable holder for the fields returned when an account is registered, with a toString that
 * prints each field on its own tab-indented line.
 */
package com.selvotra.user.module.account.model.entity;

import java.io.Serializable;
import java.util.Map;

public class AccountRegisterResponseEntity  implements Serializable{

    /**
     * Kept fixed so serialized forms stay compatible while the field set stays the same.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    public String uid;
    public String name;
    public String headUrl;
    public String color;
    public String idoId;
    public String token;
    public String phone;
    public Map<String, String> configs;
    public String account;

  @Override
  public String toString() {
    return "AccountRegisterResponseEntity{" +
        "\n\tuid=" + uid +
        "\n\tname=" + name +
        "\n\theadUrl=" + headUrl +
        "\n\tcolor=" + color +
        "\n\tidoId=" + idoId +
        "\n\ttoken=" + token +
        "\n\tphone=" + phone +
        "\n\tconfigs=" + configs +
        "\n\taccount=" + account +
        "\n" + '}';
  }
}
