package com.selvotra.network.operation.helper.response;

import java.io.Serializable;

/**
 * <p>Description: 请求失败时的错误码与错误信息
 */
public class ErrorInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int errorCode;

    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return new StringBuilder("ErrorInfo{")
                .append("errorCode=").append(errorCode)
                .append(", errorMessage='").append(errorMessage).append('\'')
                .append('}').toString();
    }
}
