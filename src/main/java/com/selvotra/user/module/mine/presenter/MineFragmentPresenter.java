package com.selvotra.user.module.mine.presenter;

import com.selvotra.user.module.mine.contract.MineContract;

/**
 * Adds nothing of its own; all behaviour comes from MineContract.Presenter.
 */
public class MineFragmentPresenter extends MineContract.Presenter {

    public MineFragmentPresenter() {

    }
}
