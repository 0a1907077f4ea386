package com.selvotra.mind.module.main.search.contract;

import com.selvotra.common.mvx.mvp.base.BasePresenter;

public abstract class MainSearchContract$Presenter extends BasePresenter<MainSearchContract$Model, MainSearchContract$View> {
    /**
     * Left empty, so a subclass needing setup when the view attaches must override it.
     */
    @Override
    public void onViewAttached() {

    }
}
