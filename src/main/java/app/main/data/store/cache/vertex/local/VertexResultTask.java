/*
 * Wraps a vertex-record cache read outcome in a CommonResponse and hands it to the callback when
 * RxUtils runs this step.
 */
package app.main.data.store.cache.vertex.local;

import app.common.support.ErrorMessages;
import app.rxutil.task.Step;
import app.net.errors.BaseCallback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;

import java.util.List;

public class VertexResultTask extends Step<Void> {

    public final boolean success;
    public final List dataList;
    public final BaseCallback callback;

    /**
     *
     * @param success   标识成功与否
     * @param dataList  缓存加载后的数据
     * @param callback  回调结果
     */
    public VertexResultTask(VertexRecordCache vertexRecordCache, boolean success, List dataList, BaseCallback callback) {
        this.success = success;
        this.dataList = dataList;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // On success the list, possibly null or empty, goes into data.list with code 200 and the
        // success message; on failure only code 4000 is set, and data and message stay unset.
        CommonResponse response = new CommonResponse<CommonResponseBody<PureVertexRecordEntity>>();
        if (success) {
            CommonResponseBody<PureVertexRecordEntity> body = new CommonResponseBody<>();
            body.list = dataList;
            response.data = body;
            response.code = 200;
            response.message = ErrorMessages.MessageStrings.success;
        } else {
            response.code = 4000;
        }
        // A null callback makes execute throw NullPointerException.
        callback.dispatchResult(response);
    }
}
