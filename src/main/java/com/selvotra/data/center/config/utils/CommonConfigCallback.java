package com.selvotra.data.center.config.utils;

import com.selvotra.network.operation.helper.response.ErrorInfo;

/**
 * 配置请求结果回调
 */
public interface CommonConfigCallback<T> {

    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
