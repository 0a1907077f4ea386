/*
 * Holds the share URL of the app package as a Serializable value. toString prints the single field
 * on a tab-indented line inside braces, and a null URL appears as "null".
 */
package com.selvotra.user.module.mine.model.entity;

import java.io.Serializable;

public class ApkShareUrlConfigEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    public String apkShareUrl;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ApkShareUrlConfigEntity{\n\tapkShareUrl=")
                .append(apkShareUrl)
                .append("\n")
                .append('}');
        String result = sb.toString();
        return result;
    }
}
