package com.selvotra.mind.module.main.follow.contract;

import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.mind.module.main.follow.model.MainFollowFragmentModel;

public interface MainFollowFragmentContract {
    /**
     * 关注契约子类：
     * 对应 mvp 架构中的 Presenter 层；用于定义 Presenter 的目标功能
     */
    abstract class Presenter extends BasePresenter<MainFollowFragmentModel, Object> {

        /**
         * Nothing to do when the view attaches; this no-op is inherited by subclasses.
         */
        @Override
        public void onViewAttached() {
        }
    }
}
