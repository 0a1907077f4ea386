/*
 * Adds no behaviour to the contract's Presenter it extends.
 */
package com.selvotra.mind.module.edge.valid.search.presenter;

import com.selvotra.mind.module.edge.valid.search.contract.EvtaTiaSearchContract;

public class EvtaTiaSearchPresenter extends EvtaTiaSearchContract.Presenter {


}
