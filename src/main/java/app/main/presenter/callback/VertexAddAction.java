/*
 * Decides whether a vertex chosen from a list may be added under a topic and parent, then asks the
 * presenter's model to move it there. The check applies only when the target topic is
 * syntax-checked, isPureSysDaily holds for the vertex, and its name does not start with '$'. In
 * that case the topic's wrapper must be a group command or have a '$'-titled child. A successful
 * move refreshes the cached wrapper and shows the moved vertex. A refusal or a move error is
 * reported to the view.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.group.cache.GroupPermissionChecker;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;
import app.vertex.list2.VertexListUtils;

/**
 * Implements VertexListUtils.PlaceholderCallback; addVertex is its entry point and runs the check
 * once per vertex.
 */
public class VertexAddAction implements VertexListUtils.PlaceholderCallback {
    public final MainPresenter presenter;
    public final String topicId;
    public final String parentId;

    public VertexAddAction(MainPresenter presenter, String topicId, String parentId) {
        this.presenter = presenter;
        this.topicId = topicId;
        this.parentId = parentId;
    }

    @Override
    public void addVertex(PureVertexEntity pureVertexEntity) {
        // Local copies let a blank topic fall back to the vertex's org key for the permission
        // check without changing the field.
        String targetTopicId = this.topicId;
        String targetParentId = this.parentId;
        if (StringUtils.isBlank(targetTopicId)) {
            targetTopicId = VertexHelper.resolveOrgKey(pureVertexEntity);
        }
        // Starts false, so inside the checked branch the move is granted only when a wrapper
        // passes one of the two tests.
        boolean allowed = false;
        // vertices whose name starts with '$' skip the topic check
        if (GroupPermissionChecker.isSyntaxCheckedById(targetTopicId) && VertexHelper.isPureSysDaily(pureVertexEntity) && !(pureVertexEntity != null && StringUtils.isNotBlank(pureVertexEntity.name) && pureVertexEntity.name.startsWith(String.valueOf('$')))) {
            // The wrapper is looked up for the resolved topic and parent with false as the third
            // argument. A null result leaves the move refused.
            VertexWrapperEntity vertexWrapperEntity = VertexHelper.loadOrCreateWrapper(targetTopicId, targetParentId, false);
            if (vertexWrapperEntity != null && (VertexHelper.isGroupCmd(vertexWrapperEntity) || VertexHelper.hasDollarTitledChild(vertexWrapperEntity))) {
                allowed = true;
            }
        } else {
            allowed = true;
        }
        if (allowed) {
            // The vertex must be non-null here. Its id is captured in a final local so the
            // anonymous callback can use it.
            final String vertexId = pureVertexEntity.id;
            this.presenter.model.moveVertex(this.topicId, vertexId, this.parentId, new ErrorHandlingCallback() {
                @Override
                public void consume(Object result) {
                    CommonResponse commonResponse = (CommonResponse) result;
                    if (VertexAddAction.this.presenter.view != null) {
                        // Refreshes the wrapper under the org of the entity returned by the move
                        // and the id captured before the request, then shows the moved vertex.
                        VertexHelper.refreshWrapper(((PureVertexEntity) ((CommonResponseBody) commonResponse.data).entity).org, vertexId);
                        VertexAddAction.this.presenter.view.showMovedVertex(VertexAddAction.this.topicId, vertexId, (PureVertexEntity) ((CommonResponseBody) commonResponse.data).entity);
                        VertexAddAction.this.presenter.view.logDebug();
                    }
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    if (VertexAddAction.this.presenter.view != null) {
                        VertexAddAction.this.presenter.view.showMoveVertexFailed(errorInfo.getErrorMessage());
                        VertexAddAction.this.presenter.view.logError();
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        } else if (this.presenter.view != null) {
            // A refusal ends the loading state with a fixed string resource instead of a server
            // message, then calls logError.
            this.presenter.view.dismissLoading(ResourceUtils.getString(R.string.vertex_add_to_toady_rejected_because_of_not_topic));
            this.presenter.view.logError();
        }
    }
}
