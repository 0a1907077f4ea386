package com.selvotra.sdk.web;

import com.selvotra.sdk.exception.SdkBaseException;
import com.selvotra.sdk.web.model.Response;

/**
 * 异常处理接口，支持对不同类型异常进行处理
 */
public interface ExceptionHandler {

    /**
     * 处理异常
     *
     * @param ex 抛出的异常
     * @return 处理结果，返回一个封装好的response 对象
     */
    Response catchException(SdkBaseException ex);

}
