/*
 * Presenter for the message list fragment; it declares no members of its own, so it uses
 * MainMessageCommonFragmentContract.Presenter as is.
 */
package com.selvotra.mind.module.main.message.common.presenter;

import com.selvotra.mind.module.main.message.common.contract.MainMessageCommonFragmentContract;

public class MainMessageCommonFragmentPresenter extends MainMessageCommonFragmentContract.Presenter {
}
