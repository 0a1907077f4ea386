/*
 * Reports the result of forwarding vertices to members back to the forward-action fragment's view.
 * The constructor captures the request's group id, vertex ids, member ids and message. On success
 * these are copied into a new ForwardVertexListResponseEntity for showForwardVertexList, so the
 * view receives what was sent rather than anything read from the response. Errors show the error
 * message, onFinish refreshes the view, and every view call is skipped while presenter.view is
 * null.
 */
package app.project.vertex.forward.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.project.model.response.ForwardVertexListResponseEntity;
import com.selvotra.mind.module.project.vertex.forward.action.presenter.ProjectVertexForwardActionFragmentPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.util.text.StringHelper;

import java.util.List;

public class ForwardVertexListCallback extends ErrorHandlingCallback<CommonResponse<Object>> {
    public final ProjectVertexForwardActionFragmentPresenter presenter;
    public final String groupId;
    public final List<String> vertexIds;
    public final List<String> memberIds;
    public final String message;


    public ForwardVertexListCallback(ProjectVertexForwardActionFragmentPresenter presenter,
                                     String groupId, List<String> vertexIds, List<String> memberIds,
                                     String message) {
        this.presenter = presenter;
        this.groupId = groupId;
        this.vertexIds = vertexIds;
        this.memberIds = memberIds;
        this.message = message;
    }

    @Override
    public void consume(CommonResponse<Object> t) {
        final int code = ((CommonResponse) t).code;
        if (presenter.view != null) {
            // The entity is built fresh from the captured fields; the list references are shared
            // with the caller, not copied.
            ForwardVertexListResponseEntity forwardVertexListResponseEntity = new ForwardVertexListResponseEntity();
            forwardVertexListResponseEntity.groupId = groupId;
            forwardVertexListResponseEntity.vertexIds = vertexIds;
            forwardVertexListResponseEntity.memberIds = memberIds;
            forwardVertexListResponseEntity.message = message;
            presenter.view.showForwardVertexList(forwardVertexListResponseEntity);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        StringHelper.concatErrorInfo("forwardVertexList onDataFailure ==", errorInfo);
        if (presenter.view != null) {
            presenter.view.showMessage(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        if (presenter.view != null) {
            presenter.view.onRefresh();
        }
    }
}
