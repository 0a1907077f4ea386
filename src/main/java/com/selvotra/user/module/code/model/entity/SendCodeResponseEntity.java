/*
 * Carries the message id returned when a code is sent, as a Serializable value.
 */
package com.selvotra.user.module.code.model.entity;

import java.io.Serializable;

public class SendCodeResponseEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String msgId;

    @Override
    public String toString() {
        // A null msgId prints as msgId=null, because StringBuilder appends a null string as that
        // text.
        StringBuilder builder = new StringBuilder("SendCodeResponseEntity");
        builder.append("{\n\tmsgId=").append(msgId).append("\n");
        return builder.append('}').toString();
    }
}
