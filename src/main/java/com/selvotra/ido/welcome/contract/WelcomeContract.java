package com.selvotra.ido.welcome.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;

/**
 * @ClassName WelcomeContract
 * @Description 首欢迎界面
 */
public interface WelcomeContract {
    interface View extends BaseView {}

    abstract class Model extends BaseModel {}

    /**
     * onViewAttached is overridden with an empty body, so this presenter does nothing on start.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onViewAttached() {
        }
    }
}
