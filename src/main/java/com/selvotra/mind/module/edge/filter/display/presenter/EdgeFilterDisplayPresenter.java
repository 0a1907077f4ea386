package com.selvotra.mind.module.edge.filter.display.presenter;

import com.selvotra.mind.module.edge.filter.display.contract.EdgeFilterDisplayContract;

/**
 * Declares no members; all behaviour comes from the contract's Presenter.
 */
public class EdgeFilterDisplayPresenter extends EdgeFilterDisplayContract.Presenter {
}
