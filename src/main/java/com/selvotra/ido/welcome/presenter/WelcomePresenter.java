package com.selvotra.ido.welcome.presenter;

import com.selvotra.ido.welcome.contract.WelcomeContract;

/**
 * Welcome控制层
 */
public class WelcomePresenter extends WelcomeContract.Presenter {
}
