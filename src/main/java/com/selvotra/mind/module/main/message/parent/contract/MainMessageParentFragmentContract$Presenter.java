package com.selvotra.mind.module.main.message.parent.contract;

import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.mind.module.main.message.parent.model.MainMessageParentFragmentModel;

/**
 * Presenter base for the message parent screen, with an untyped view.
 */
public abstract class MainMessageParentFragmentContract$Presenter
        extends BasePresenter<MainMessageParentFragmentModel, Object> {
    /**
     * Nothing to load on attach; the child pages fetch their own lists.
     */
    @Override
    public void onViewAttached() {}
}
