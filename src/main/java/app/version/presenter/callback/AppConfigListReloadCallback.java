/*
 * Handles a refresh of the version center list the same way AppConfigListCallback handles a load.
 * The response list is mapped through AppConfigItemMapper and passed to the view's refresh-success
 * method. A failure sends the error message to the refresh-failed method, so the view can tell a
 * refresh result from a normal load. onFinish does nothing, and each handler skips its work while
 * presenter.view is null.
 */
package app.version.presenter.callback;

import com.selvotra.data.center.app.config.model.entity.AppConfigEntity;

import app.net.errors.ErrorInterceptCallback;
import app.version.mapper.AppConfigItemMapper;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.center.version.contract.VersionCenterContract;
import com.selvotra.user.module.center.version.model.entity.AppConfigItem;
import com.selvotra.user.module.center.version.presenter.VersionCenterPresenter;
import com.selvotra.user.module.config.model.response.GetAppConfigListResponseBody;

import java.util.List;

public class AppConfigListReloadCallback extends ErrorInterceptCallback<CommonResponse<GetAppConfigListResponseBody<AppConfigEntity>>> {
    public final VersionCenterPresenter presenter;

    public AppConfigListReloadCallback(VersionCenterPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<GetAppConfigListResponseBody<AppConfigEntity>> dataObject) {
        CommonResponse commonResponse = (CommonResponse) dataObject;
        // The same mapping as a normal load is used, so a refresh shows only configs at or below
        // the app's sdkVersion.
        List<AppConfigItem> items = AppConfigItemMapper.toAppConfigItems(((GetAppConfigListResponseBody) commonResponse.data).list);
        VersionCenterContract.View view = this.presenter.view;
        if (view != null) {
            view.onRefreshAppConfigListSuccess(items);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        VersionCenterContract.View view = this.presenter.view;
        if (view != null) {
            view.onRefreshAppConfigListFailed(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }
}
