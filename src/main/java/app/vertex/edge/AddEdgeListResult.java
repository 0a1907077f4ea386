/*
 * A step that turns the outcome of a multi-child add into a response. When success is set, execute
 * puts the list into a response body with code 200. When it is not set, execute sets only code
 * 4000 and leaves data unset. Either way, the response is then passed to the stored callback.
 */
package app.vertex.edge;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;

import app.rxutil.task.Step;
import app.net.errors.SimpleCallback;

import java.util.List;

/**
 * The handler argument is accepted but not stored; only success, list and callback are kept for
 * execute.
 */
public class AddEdgeListResult extends Step<Void> {
    public final boolean success;
    public final List list;
    public final SimpleCallback callback;

    public AddEdgeListResult(AddEdgeListHandler handler, boolean success, List list, SimpleCallback callback){
        this.success = success;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void execute() {
        CommonResponse response = new CommonResponse<>();
        if(success) {
            CommonResponseBody body = new CommonResponseBody<>();
            body.list = list;
            response.data = body;
            response.code = 200;
        }else {
            response.code = 4000;
        }
        callback.onResponse(response);
    }
}
