/*
 * Generic response envelope with a numeric code, a message and a typed payload; callers set the
 * public fields directly and toString prints them over several lines.
 */
package com.selvotra.network.operation.helper.response;

import java.io.Serializable;

/**
 * <p>Description: 通用响应格式(只适用常规返回)
 */
public class CommonResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * Response Code
     */
    public int code;

    /**
     * Response Message
     */
    public String msg;

    /**
     * Response Data
     */
    public T data;

    @Override
    public String toString() {
        // msg is printed inside single quotes, so null shows as 'null', while data is printed
        // through its own toString.
        return new StringBuilder("CommonResponse{\n")
                .append("\tcode=").append(code)
                .append("\n").append("\tmsg=").append('\'').append(msg).append('\'').append("\n")
                .append("\tdata=").append(data)
                .append("\n").append('}').toString();
    }
}
