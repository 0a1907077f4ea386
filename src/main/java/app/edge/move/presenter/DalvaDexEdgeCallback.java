/*
 * Handles the response to a move-edge request for a presenter. On an error it logs the error and,
 * if a view is attached, reports the failure message to it. On success it refreshes the cached
 * wrappers of the source and target vertices, then passes the moved entities and both parent
 * entities to the view.
 */
package app.edge.move.presenter;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.response.MoveEdgeResponseBody;
import com.selvotra.mind.module.edge.move.presenter.DalvaDexPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;

import app.vertex.cache.VertexHelper;
import app.net.errors.ErrorHandlingCallback;

/** Move edge callback. */
public class DalvaDexEdgeCallback
    extends ErrorHandlingCallback<CommonResponse<MoveEdgeResponseBody>> {
  public final DalvaDexPresenter presenter;
  public final String sourceId;
  public final String targetId;

  public DalvaDexEdgeCallback(
      final DalvaDexPresenter presenter, final String sourceId, final String targetId) {
    this.presenter = presenter;
    this.sourceId = sourceId;
    this.targetId = targetId;
  }

  /**
   * Finishing needs no extra work; all handling happens in onError and consume.
   */
  @Override
  public void onFinish() {}

  @Override
  public void onError(ErrorInfo errorInfo) {
    LogUtils.e("moveEdge onDataFailure ==" + errorInfo);

    if (null != presenter.view) {
      presenter.view.onMoveEdgeFailure(errorInfo.getErrorMessage());
      presenter.view.logError();
    }
  }

  @Override
  public void consume(CommonResponse<MoveEdgeResponseBody> from) {
    final MoveEdgeResponseBody data = from.data;
    // The cache refresh also sits behind this check, so when no view is attached a successful move
    // refreshes neither wrapper.
    if (null != presenter.view) {
      // The model is cast to BaseMindModel to get the mind id that keys the wrapper cache; both
      // wrappers are refreshed before the view is told.
      VertexHelper.refreshWrapper(((BaseMindModel) presenter.model).mindId, sourceId);
      VertexHelper.refreshWrapper(((BaseMindModel) presenter.model).mindId, targetId);
      presenter.view.onMoveEdgeSuccess(
          data.moveEntityList,
          (PureVertexEntity) data.fromParentEntity,
          (PureVertexEntity) data.toParentEntity);
      presenter.view.logDebug();
    }
  }
}
