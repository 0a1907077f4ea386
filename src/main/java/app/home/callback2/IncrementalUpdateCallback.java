/*
 * Follows an incremental update chain in which each response carries one increment entity. While
 * that entity is not marked latest, a new request for its updateToVersion goes out through the
 * presenter's model, using a fresh callback with the same requestParent and requestChild flags.
 * Every response's updated data is reported to the view with its latest flag. The two request
 * flags are passed through only when latest is true and are false otherwise.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class IncrementalUpdateCallback extends ErrorInterceptCallback {

    public final HomePresenter presenter;
    public final boolean requestParent;
    public final boolean requestChild;

    public IncrementalUpdateCallback(HomePresenter presenter, boolean requestParent, boolean requestChild) {
        super();
        this.presenter = presenter;
        this.requestParent = requestParent;
        this.requestChild = requestChild;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse res = (CommonResponse) o;
        final int code = res.code;

        if (this.presenter.view != null) {
            final CommonResponseIncrementalEntity item = (CommonResponseIncrementalEntity) ((CommonResponseBody) res.data).entity;

            // not yet at the latest version: request the next increment
            if (!item.latest) {
                // For example, an entity with latest false and updateToVersion 12 triggers a
                // request for version 12, and this round reports false, false, false for the three
                // flags to the view.
                final long updateToVersion = item.updateToVersion;
                ((HomeContract.Model) this.presenter.model).requestIncrementalUpdate(updateToVersion, new IncrementalUpdateCallback(this.presenter, this.requestParent, this.requestChild));
            }


            ((HomeContract.View) this.presenter.view).onIncrementalUpdateSuccess(item.updated, item.latest, item.latest ? requestParent : false, item.latest ? requestChild : false);
            this.presenter.view.onRequestSuccess();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onErrorFallback(ErrorInfo info) {
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onIncrementalUpdateFailure(info.getErrorMessage());
            this.presenter.view.onRequestFailure();
        }
    }


}
