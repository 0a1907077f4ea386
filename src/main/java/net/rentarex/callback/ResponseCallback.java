package net.rentarex.callback;

import com.selvotra.network.operation.helper.response.ErrorInfo;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 描述：请求结果回调抽象类
 */
public abstract class ResponseCallback<T> extends AbstractCallback {

    public abstract void onSuccess2(T result);

    @Override
    public void onSuccess(com.lzy.okgo.model.Response response) {
        onSuccess2((T) response.body());
    }

    @Override
    public void onError(com.lzy.okgo.model.Response error) {
        // A -1 is replaced by the raw response's code when there is a raw response. Other -1 cases
        // besides timeouts reach handleError unchanged.
        int errorCode = error.code();
        if (error.code() == -1) {
            if (error.getRawResponse() != null) {
                errorCode = error.getRawResponse().code();
            } else if (error.getException() instanceof SocketTimeoutException || error.getException() instanceof UnknownHostException) {
                // timeouts and unreachable hosts are reported as a request timeout
                errorCode = 408;
            }
        }
        Throwable e = error.getException();
        if (e != null) {
            e.printStackTrace();
        }
        ErrorInfo info = new ErrorInfo();
        info.setErrorCode(errorCode);
        handleError(info);
    }

    /**
     * This does nothing by default; subclasses override it to react to the error code.
     */
    public void handleError(ErrorInfo error) {

    }
}
