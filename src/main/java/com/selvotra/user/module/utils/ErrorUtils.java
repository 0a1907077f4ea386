/*
 * Turns a network ErrorInfo into display text: its own message unless that is blank, otherwise the
 * UserError message for its error code.
 */
package com.selvotra.user.module.utils;

import com.selvotra.network.operation.helper.response.ErrorInfo;
import app.util2.StringUtils;

public class ErrorUtils {
    private ErrorUtils() {

    }

    public static String getErrorMessage(ErrorInfo errorInfo) {

        String errorMessage = errorInfo.getErrorMessage();

        return StringUtils.isBlank(errorMessage) ? UserError.getErrorMessage(errorInfo.getErrorCode()) : errorMessage;
    }
}
