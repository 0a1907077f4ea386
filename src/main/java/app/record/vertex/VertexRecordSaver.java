/*
 * Sends add-vertex-record requests through DataManager and passes each outcome to the request
 * body's own callback. When a request finishes, onFinish takes the next body from waitingQueue and
 * sends it, so queued bodies go out one after another in FIFO order. When nothing is left,
 * isRunning is cleared.
 */
package app.record.vertex;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.request.AddVertexRecordRequestBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;

import app.data.center.DataManager;
import app.net.errors.SimpleCallback;
import app.util.AppUtils.CollectionUtils;
import net.rentarex.callback.AbstractCallback;
import net.rentarex.callback.ResponseCallback;

import java.util.LinkedList;
import java.util.Queue;

public class VertexRecordSaver {
    public static final String TAG = "b";
    /**
     * 待保存队列
     */
    public Queue<AddVertexRecordRequestBody> waitingQueue = new LinkedList();
    public boolean isRunning;


    /** Same as {@link #saveVertexRecordAsync}. */
    public final void saveRecord(AddVertexRecordRequestBody request) {
        saveVertexRecordAsync(request);
    }

    /**
     * Sends the body to the add-record path; the body's callback, if set, gets the success
     * response or the error, and then onFinish.
     */
    public final void saveVertexRecordAsync(final AddVertexRecordRequestBody request) {
        LogUtils.log(Log.VERBOSE, TAG, "actualSaveVertexRecordAsync: vertexRecord=" + request);
        DataManager.getInstance().update("api/vertex/v1/addVertexRecord",
                request, new SimpleCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>>() {

                    @Override
                    public void consume(CommonResponse<CommonResponseBody<PureVertexRecordEntity>> obj) {
                        // The raw cast drops the generic type so the response can go to the raw
                        // ResponseCallback's onSuccess2.
                        CommonResponse response = (CommonResponse) obj;

                        ResponseCallback responseCallback = request.callback;
                        if (responseCallback != null) {
                            responseCallback.onSuccess2(response);
                        }
                    }

                    @Override
                    public void handleError(ErrorInfo errorInfo) {
                        ResponseCallback vertexRecordResponseCallback = request.callback;
                        if (vertexRecordResponseCallback != null) {
                            vertexRecordResponseCallback.handleError(errorInfo);
                        }

                    }

                    @Override
                    public void onFinish() {
                        String str = TAG;
                        AbstractCallback callback = request.callback;
                        if (callback != null) {
                            callback.onFinish();
                        }
                        // 队列中还有待保存记录时继续保存下一条, 否则进入空闲
                        if (CollectionUtils.hasItems(VertexRecordSaver.this.waitingQueue)) {
                            AddVertexRecordRequestBody pollRequest = VertexRecordSaver.this.waitingQueue.poll();
                            saveVertexRecordAsync(pollRequest);
                        } else {
                            // The flag is cleared only when the queue is empty, after the body's
                            // own onFinish has already run.
                            VertexRecordSaver.this.isRunning = false;
                        }

                        str = TAG;
                        // Logs the flag after the next-or-idle decision, so it shows the state
                        // this finish left behind.
                        StringBuilder message = new StringBuilder("mWaitingQueue: handleNextOrIdle: mIsRunning=");
                        message.append(VertexRecordSaver.this.isRunning);
                        LogUtils.log(Log.INFO, str, message.toString());
                    }
                });

    }


}
