package com.selvotra.mind.module.main.follow.presenter;

import com.selvotra.mind.module.main.follow.contract.MainFollowFragmentContract;

/**
 * 协议子类：
 * 对应 mvp 架构中的 Presenter 层；用于定义 Presenter 的简要功能
 */
public class MainFollowFragmentPresenter extends MainFollowFragmentContract.Presenter {
}
