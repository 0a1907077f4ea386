package com.selvotra.mind.module.main.project.contract;

import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.mind.module.main.project.model.MainProjectFragmentModel;

public interface MainProjectFragmentContract {
    /**
     * Presenter base for the project list of the main screen, with an untyped view. The list is filled
     * by the main screen, so nothing is loaded on attach.
     */
    abstract class Presenter extends BasePresenter<MainProjectFragmentModel, Object> {
        @Override
        public void onViewAttached() {
        }
    }
}
