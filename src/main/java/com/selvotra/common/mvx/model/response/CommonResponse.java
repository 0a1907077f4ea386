/*
 * Generic serializable envelope that pairs an integer status code and its message with a payload
 * of type T. toString appends data through StringBuilder, so a null payload prints as the text
 * null.
 */
package com.selvotra.common.mvx.model.response;

import java.io.Serializable;

public class CommonResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    // @formatter:off
    public int code;                        // 服务器返回的状态码
    public String message;                  // 服务器返回的状态码对应的信息
    public T data;                          // 服务器返回的具体数据
    // @formatter:on

    @Override
    public String toString() {
        return new StringBuilder("CommonResponse{\n\tcode=").append(code)
                .append("\n\tmessage=").append(message)
                .append("\n\tdata=").append(data)
                .append("\n")
                .append('}')
                .toString();
    }
}
