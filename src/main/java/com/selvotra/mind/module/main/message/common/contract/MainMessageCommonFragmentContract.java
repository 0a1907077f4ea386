package com.selvotra.mind.module.main.message.common.contract;

import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.mind.module.main.message.common.model.MainMessageCommonFragmentModel;

public interface MainMessageCommonFragmentContract {
    /**
     * Base presenter for the message fragment. It leaves onViewAttached empty, so attaching a view
     * triggers nothing here.
     */
    abstract class Presenter extends BasePresenter<MainMessageCommonFragmentModel, Object> {
        @Override
        public void onViewAttached() {
        }
    }
}
