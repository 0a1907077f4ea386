package com.selvotra.mind.module.main.message.parent.contract;

import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.mind.module.main.message.parent.model.MainMessageParentFragmentModel;

public interface MainMessageParentFragmentContract {
    /**
     * Presenter base for the message parent screen, with an untyped view.
     */
    abstract class Presenter
            extends BasePresenter<MainMessageParentFragmentModel, Object> {
        /**
         * Nothing to load on attach; the child pages fetch their own lists.
         */
        @Override
        public void onViewAttached() {}
    }
}
