/*
 * Request body pairing a mode with a key; it is Serializable and toString prints it as a
 * tab-indented block.
 */
package com.selvotra.user.module.code.model.request;

import java.io.Serializable;

public class SendCodeRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String mode;
    public String key;

    @Override
    public String toString() {
        // Unset fields appear as mode=null or key=null rather than being skipped.
        return new StringBuilder("SendCodeRequestBody")
            .append("{\n\tmode=").append(mode)
            .append("\n\tkey=").append(key)
            .append("\n").append('}')
            .toString();
    }
}
