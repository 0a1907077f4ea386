/*
 * Base of the request bodies: its subclasses inherit the token and the integer and long sentinel
 * constants, so they share one value for invalid and for default.
 */
package com.selvotra.data.center.model.request;

import java.io.Serializable;

public class BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    //整型无效值
    public static final int INVALID_INT_VALUE = -1;
    //整型默认值
    public static final int DEFAULT_INT_VALUE = -153;
    //长整型默认值
    public static final long DEFAULT_LONG_VALUE = -39321L;

    public String token;

    @Override
    public String toString() {
        return "BaseRequestBody{" + "\n\ttoken=" + token +
                "\n" + '}';
    }
}
