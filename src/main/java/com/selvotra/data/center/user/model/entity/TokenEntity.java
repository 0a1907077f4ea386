/*
 * Serializable holder pairing a uid with a token string and the date the token stays valid until,
 * the date kept as a String; toString prints all three on separate lines.
 */
package com.selvotra.data.center.user.model.entity;

import java.io.Serializable;

public class TokenEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String uid;
    public String token;
    /**
     * valid till this day
     */
    public String validityDate;

    @Override
    public String toString() {
        return "TokenEntity{" +
                "\n\tuid=" + uid +
                "\n\ttoken=" + token +
                "\n\tvalidityDate=" + validityDate +
                "\n" +
                '}';
    }
}
