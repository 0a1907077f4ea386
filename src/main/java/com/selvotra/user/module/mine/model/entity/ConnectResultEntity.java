/*
 * Carries the outcome of a connection attempt as a Serializable value: status code, status
 * description, connected flag and error message. toString lists the four fields one per
 * tab-indented line inside braces, printing null strings as "null".
 */
package com.selvotra.user.module.mine.model.entity;

import java.io.Serializable;

public class ConnectResultEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * Nothing sets defaults, so a result never filled in reads as code 0, not connected, with null
     * texts.
     */
    public int statusCode;
    public String statusDesc;
    public boolean isConnected;
    public String errorMsg;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ConnectResultEntity{\n\tstatusCode=")
                .append(statusCode)
                .append("\n\tstatusDesc=")
                .append(statusDesc)
                .append("\n\tisConnected=")
                .append(isConnected)
                .append("\n\terrorMsg=")
                .append(errorMsg)
                .append("\n")
                .append('}');
        String result = sb.toString();
        return result;
    }
}
