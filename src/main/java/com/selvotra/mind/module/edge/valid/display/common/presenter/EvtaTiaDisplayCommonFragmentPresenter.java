/*
 * Presenter for the common display fragment; all its behavior comes from the contract's Presenter
 * class.
 */
package com.selvotra.mind.module.edge.valid.display.common.presenter;

import com.selvotra.mind.module.edge.valid.display.common.contract.EvtaTiaDisplayCommonFragmentContract;

public class EvtaTiaDisplayCommonFragmentPresenter extends EvtaTiaDisplayCommonFragmentContract.Presenter {
}
