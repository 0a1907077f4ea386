package com.selvotra.mind.module.main.contract;

import com.selvotra.common.mvx.mvp.base.BasePresenter;

/**
 * Binds the Model and View of this contract as the presenter's type parameters. onViewAttached is
 * a no-op here, so a concrete presenter overrides it for any work that must happen on attach.
 */
public abstract class MainContract$Presenter extends BasePresenter<MainContract$Model, MainContract$View> {
   @Override
   public void onViewAttached() {
      // Nothing to set up when the view attaches.
   }
}
