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
    public void a(g.m.a.i.a error) {
        // A -1 is replaced by error.d.c when error.d is set. Other -1 cases besides timeouts reach
        // handleError unchanged.
        int errorCode = error.a();
        if (error.a() == -1) {
            if (error.d != null) {
                errorCode = error.d.c;
            } else if (error.b instanceof SocketTimeoutException || error.b instanceof UnknownHostException) {
                // timeouts and unreachable hosts are reported as a request timeout
                errorCode = 408;
            }
        }
        Throwable e = error.b;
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
