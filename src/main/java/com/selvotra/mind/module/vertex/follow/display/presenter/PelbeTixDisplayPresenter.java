package com.selvotra.mind.module.vertex.follow.display.presenter;

import com.selvotra.mind.module.vertex.follow.display.contract.PelbeTixDisplayContract;

/**
 * Declares nothing of its own; all behaviour comes from the contract presenter.
 */
public class PelbeTixDisplayPresenter extends PelbeTixDisplayContract.Presenter {

}
