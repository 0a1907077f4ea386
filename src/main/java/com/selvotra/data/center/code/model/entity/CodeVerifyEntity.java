/*
 * Serializable holder for a message id, a mode, an area code and a mobile number or mail address,
 * all kept as plain strings.
 */
package com.selvotra.data.center.code.model.entity;

import java.io.Serializable;

public class CodeVerifyEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String msgId;

    public String mode;

    public String areaCode;

    public String mobileNumOrMail;

    @Override
    public String toString() {
        // Each field goes on its own tab-indented line, in declaration order, and a null field
        // prints as the text null rather than failing.
        return new StringBuilder("CodeVerifyEntity{").append("\n\tmsgId=").append(msgId)
                .append("\n\tmode=").append(mode)
                .append("\n\tareaCode=").append(areaCode)
                .append("\n\tmobileNumOrMail=").append(mobileNumOrMail)
                .append("\n")
                .append('}').toString();
    }
}
