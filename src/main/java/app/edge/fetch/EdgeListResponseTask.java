/*
 * Step that turns a query outcome into a CommonResponse and hands it to the stored callback. On
 * success it builds code 200, the success message and a body holding the list; on failure it sets
 * code 4000 with no data.
 */
package app.edge.fetch;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;

import app.common.support.ErrorMessages;
import app.rxutil.task.Step;
import app.net.errors.BaseCallback;

import java.util.List;

public class EdgeListResponseTask extends Step<Void> {

  public final boolean success;

  /**
   * Raw List and BaseCallback types, so the element and response types are not checked here.
   */
  public final List list;

  public final BaseCallback callback;

  public EdgeListResponseTask(EdgeListDataSource edgeDataSource,
      boolean success,
      List list,
      BaseCallback callback
  ) {
    this.success = success;
    this.list = list;
    this.callback = callback;
  }

  /**
   * Calls onResponse exactly once. The list is passed through unchanged, so a successful empty
   * list still yields a body holding an empty list.
   */
  @Override public void execute() {
    CommonResponse<CommonResponseBody<EdgeEntity>> response = new CommonResponse<>();
    if (success) {
      CommonResponseBody<EdgeEntity> body = new CommonResponseBody<>();
      body.list = list;
      response.data = body;
      response.code = 200;
      response.message = ErrorMessages.MessageStrings.success;
    } else {
      // Only the code is set on failure, so data and message remain at whatever CommonResponse
      // starts with.
      response.code = 4000;
    }
    callback.onResponse(response);
  }
}
