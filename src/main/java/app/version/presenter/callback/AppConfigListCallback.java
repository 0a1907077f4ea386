/*
 * Handles an app config list response for the version center. AppConfigItemMapper maps the body's
 * list, dropping versions above the app's sdkVersion and building display fields. The items go to
 * the view's load-success method. A failure passes only the error message to the view's
 * load-failed method, and onFinish does nothing. Each handler reads presenter.view when it runs
 * and skips its work if the view is null.
 */
package app.version.presenter.callback;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;
import app.version.mapper.AppConfigItemMapper;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.app.config.model.entity.AppConfigEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.center.version.contract.VersionCenterContract;
import com.selvotra.user.module.center.version.model.entity.AppConfigItem;
import com.selvotra.user.module.center.version.presenter.VersionCenterPresenter;
import com.selvotra.user.module.config.model.response.GetAppConfigListResponseBody;

import java.util.List;

public class AppConfigListCallback extends ErrorInterceptCallback<CommonResponse<GetAppConfigListResponseBody<AppConfigEntity>>> {
    public final VersionCenterPresenter presenter;

    public AppConfigListCallback(VersionCenterPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<GetAppConfigListResponseBody<AppConfigEntity>> dataObject) {
        CommonResponse responseEntity = (CommonResponse) dataObject;
        List<AppConfigEntity> list = ((GetAppConfigListResponseBody) responseEntity.data).list;
        StringHelper.newStringBuilderOf("loadAppConfigList onDataSuccess list=")
                .append(list).toString();
        // Mapping runs before the view check, so the list is converted even when no view remains
        // to receive it.
        List<AppConfigItem> items = AppConfigItemMapper.toAppConfigItems(list);
        VersionCenterContract.View view = this.presenter.view;
        if (view != null) {
            view.onLoadAppConfigListSuccess(items);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        VersionCenterContract.View view = this.presenter.view;
        if (view != null) {
            view.onLoadAppConfigListFailed(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
