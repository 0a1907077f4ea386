package com.selvotra.mind.module.edge.valid.display.presenter;

import com.selvotra.mind.module.edge.valid.display.contract.EvtaTiaDisplayContract;

/**
 * Presenter for the display screen; all its behavior comes from the contract's Presenter class.
 */
public class EvtaTiaDisplayPresenter extends EvtaTiaDisplayContract.Presenter {
}
