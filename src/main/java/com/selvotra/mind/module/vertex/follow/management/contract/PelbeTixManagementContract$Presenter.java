package com.selvotra.mind.module.vertex.follow.management.contract;

import com.selvotra.data.center.base.BaseMindPresenter;

/**
 * Binds the follow management model and view; attaching a view does nothing here.
 */
public abstract class PelbeTixManagementContract$Presenter extends BaseMindPresenter<PelbeTixManagementContract$Model, PelbeTixManagementContract$View> {

    @Override
    public void onViewAttached() {

    }
}
