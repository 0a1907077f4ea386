/*
 * Error-intercepting callback for a vertex listing. consume takes the list out of the
 * CommonResponse and its CommonResponseBody and hands a VertexFilterTask to RxUtils.runTaskNow,
 * with sortChildren as the task's second argument. The task's result comes back through
 * IsolatedVertexListCallback to the stored callback, and errors go straight to its handleError.
 */
package vertex.cache;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

import app.rxutil.RxUtils;

import edge.valid.search.convert.VertexFilterTask;

import net.rentarex.callback.ResponseCallback;

public class VertexListResponseHandler extends ErrorInterceptCallback {
    public final boolean sortChildren;
    public final ResponseCallback callback;

    public VertexListResponseHandler(VertexApi api, boolean sortChildren, ResponseCallback callback) {
        this.sortChildren = sortChildren;
        this.callback = callback;
    }

    @Override
    public void consume(Object t) {
        CommonResponse response = (CommonResponse) t;
        CommonResponseBody body = (CommonResponseBody) response.data;
        RxUtils.runTaskNow(new VertexFilterTask(body.list, this.sortChildren, true, new IsolatedVertexListCallback(this)));
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        this.callback.handleError(errorInfo);
    }
}
