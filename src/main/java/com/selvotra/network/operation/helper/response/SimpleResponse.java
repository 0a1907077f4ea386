/*
 * Carries only a code and a message, and can copy them into a CommonResponse.
 */
package com.selvotra.network.operation.helper.response;

import java.io.Serializable;

public class SimpleResponse implements Serializable {

    private static final long serialVersionUID = -1477609349345966116L;

    public int code;

    public String msg;

    public CommonResponse toResponseInfo() {
        // Raw CommonResponse with data left null, so the result holds just code and msg.
        CommonResponse responseInfo = new CommonResponse();
        responseInfo.code = code;
        responseInfo.msg = msg;
        return responseInfo;
    }

}
