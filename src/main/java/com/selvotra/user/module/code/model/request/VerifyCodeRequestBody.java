/*
 * Request body for a code check. VerifyCodeModel fills every field, builds key from the area code
 * in SMS mode, and wraps the body under "body".
 */
package com.selvotra.user.module.code.model.request;

import java.io.Serializable;

public class VerifyCodeRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String uid;
    public String msgId;
    public String mode;
    public String key;
    public String code;

    @Override
    public String toString() {
        // Prints all five fields in declaration order, including code.
        return new StringBuilder("VerifyCodeRequestBody")
            .append("{\n\tuid=").append(uid)
            .append("\n\tmsgId=").append(msgId)
            .append("\n\tmode=").append(mode)
            .append("\n\tkey=").append(key)
            .append("\n\tcode=").append(code)
            .append("\n").append('}')
            .toString();
    }
}
