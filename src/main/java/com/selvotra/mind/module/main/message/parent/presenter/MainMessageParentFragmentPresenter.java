/*
 * Presenter for the message parent screen, adding nothing to the contract's abstract Presenter.
 */
package com.selvotra.mind.module.main.message.parent.presenter;

import com.selvotra.mind.module.main.message.parent.contract.MainMessageParentFragmentContract;

public class MainMessageParentFragmentPresenter extends MainMessageParentFragmentContract.Presenter {
}
