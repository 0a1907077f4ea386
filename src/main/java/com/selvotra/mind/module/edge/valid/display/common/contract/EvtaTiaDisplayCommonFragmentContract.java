package com.selvotra.mind.module.edge.valid.display.common.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;

/**
 * Empty contract: the model, view and presenter add nothing beyond their base types, and
 * onViewAttached does nothing.
 */
public interface EvtaTiaDisplayCommonFragmentContract {
    abstract class Model extends BaseModel {

    }

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<Model, View> {


        @Override
        public void onViewAttached() {
        }
    }
}
