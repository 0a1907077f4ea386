/*
 * Connects CommonRxTask to CommonConfigCallback. doInIOThread runs the subclass's handleInIOThread
 * and stores either its result or error code 5000, and doInUIThread then reports the stored
 * outcome.
 */
package com.selvotra.data.center.config.utils;

import com.selvotra.common.mvx.utils.rxjava.bean.CommonRxTask;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.sdk.exception.SdkBaseException;

/**
 * @desc: 配置值实体任务。
 */
public abstract class ConfigRxTask<T, R> extends CommonRxTask<T> {
    /**
     * These fields are written in doInIOThread and read in doInUIThread, so the IO step must run
     * first.
     */
    ErrorInfo mErrorInfo = null;
    R mResult = null;
    CommonConfigCallback<R> mCallback = null;

    public ConfigRxTask(CommonConfigCallback<R> callback) {
        mCallback = callback;
    }

    @Override
    public void doInIOThread() {
        try {
            mResult = handleInIOThread();
        } catch (SdkBaseException e) {
            e.printStackTrace();
            mErrorInfo = new ErrorInfo();
            // 5000: unknown error
            mErrorInfo.setErrorCode(5000);
        }
    }

    @Override
    public void doInUIThread() {
        if (mCallback != null) {
            // An error takes priority over the result; a null result with no error still reaches
            // onSuccess.
            if (mErrorInfo != null) {
                mCallback.onFailure(mErrorInfo);
            } else {
                mCallback.onSuccess(mResult);
            }
        }
    }

    public abstract R handleInIOThread();
}
