/*
 * Request body holding mode, key and name strings; it is Serializable and toString prints it field
 * by field.
 */
package com.selvotra.user.module.code.model.request;

import java.io.Serializable;

public class AccountRegisterRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String mode;
    public String key;
    public String name;

    @Override
    public String toString() {
        // With mode m, key k and name n, the result is the class name, then {, three tab-indented
        // lines and }.
        return new StringBuilder("AccountRegisterRequestBody")
            .append("{\n\tmode=").append(mode)
            .append("\n\tkey=").append(key)
            .append("\n\tname=").append(name)
            .append("\n").append('}').toString();
    }
}
