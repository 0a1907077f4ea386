package com.selvotra.mind.module.home.presenter;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class HomePresenter extends HomeContract.Presenter {
    /**
     * Fetches increments starting at baseBaseVersion and chains one more request per page until a
     * page reports latest. The four flags pass unchanged to every follow-up call.
     */
    public void loadIncrementalData(long baseBaseVersion, boolean initializeLoad, boolean requestAllCurrentOptLevel0Data, boolean requestAllCurrentOptLevel1Data, boolean loadFullData) {
        model.getIncrementalData(baseBaseVersion, new ErrorHandlingCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity>>>() {

            @Override
            public void onSuccess(CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity>> globalResponse) {
                // Once the view is gone the page is dropped and the chain stops, because the
                // follow-up request is only issued inside this check.
                if (view != null) {
                    boolean latest = globalResponse.data.entity.latest;
                    long updateToVersion = globalResponse.data.entity.updateToVersion;
                    // keep requesting until the server reports the latest version
                    if (!globalResponse.data.entity.latest) {
                        loadIncrementalData(globalResponse.data.entity.updateToVersion, initializeLoad, requestAllCurrentOptLevel0Data, requestAllCurrentOptLevel1Data, loadFullData);
                    }
                    // These requests are forwarded as true only on the final, latest page, so they
                    // fire once per chain. With three pages the view is called three times and the
                    // flags can be true only on the third.
                    boolean requestLevel0Data = globalResponse.data.entity.latest && requestAllCurrentOptLevel0Data;
                    boolean requestLevel1Data = globalResponse.data.entity.latest && requestAllCurrentOptLevel1Data;
                    boolean requestFullData = globalResponse.data.entity.latest && loadFullData;
                    view.onIncrementalDataLoaded(globalResponse.data.entity.updated, globalResponse.data.entity.latest, initializeLoad, requestLevel0Data, requestLevel1Data, requestFullData);
                    view.logDebug();
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                if (view != null) {
                    view.onIncrementalDataLoadFailed(error.getErrorMessage());
                    view.logError();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
