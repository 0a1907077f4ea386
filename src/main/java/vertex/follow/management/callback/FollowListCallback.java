/*
 * Handles the server reply to a follow-list update for the management presenter. On success it
 * starts an incremental sync through FollowListRequester, then reports success to the view with
 * the list this callback was built with. On error it passes the error message to the view. Both
 * paths do nothing when the presenter has no view.
 */
package vertex.follow.management.callback;

import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import app.net.errors.ErrorHandlingCallback;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.mind.module.vertex.follow.management.presenter.PelbeTixManagementPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import java.util.List;
import vertex.follow.management.sync.FollowListRequester;

/**
 * 跟随列表更新结果回调
 */
public class FollowListCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PurePelbeTixEntity>>> {
    public final PelbeTixManagementPresenter presenter;
    public final List followList;

    public FollowListCallback(PelbeTixManagementPresenter presenter, List followList) {
        this.presenter = presenter;
        this.followList = followList;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PurePelbeTixEntity>> data) {
        CommonResponse<?> response = (CommonResponse<?>) data;
        // With no view attached, the incremental sync is skipped as well as the view updates.
        if (null != presenter.view) {
            //更新成功后，重新拉取增量数据
            FollowListRequester.getInstance().syncIncrementalData();
            // followList is the list given to the constructor, not data taken from the response.
            presenter.view.onUpdateVertexSuccess(followList);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(ErrorInfo error) {
        if (null != presenter.view) {
            presenter.view.onUpdateVertexFailure(error.getErrorMessage());
            presenter.view.logError();
        }
    }
}
