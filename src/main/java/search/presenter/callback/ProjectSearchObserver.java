/*
 * Receives the project search response produced by ProjectSearchTask. On success it shows the
 * project results in the presenter's view and calls logDebug. On error it shows the message as a
 * warning and calls logError. Both paths are skipped when the presenter has no view.
 */
package search.presenter.callback;

import app.net.errors.ErrorInterceptCallback;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.main.search.model.entity.ProjectSearchResultItem;
import com.selvotra.mind.module.main.search.presenter.MainSearchPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

public class ProjectSearchObserver extends ErrorInterceptCallback {
    public final MainSearchPresenter presenter;

    public ProjectSearchObserver(MainSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must carry non-null data, because its list is handed straight to
        // showProjectResults.
        CommonResponse<CommonResponseBody<ProjectSearchResultItem>> commonWrapperRsp = (CommonResponse<CommonResponseBody<ProjectSearchResultItem>>) response;
        if (presenter.view != null) {
            presenter.view.showProjectResults(commonWrapperRsp.data.list);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            // The error text from ErrorInfo goes to showWarning.
            presenter.view.showWarning(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {

    }

}
