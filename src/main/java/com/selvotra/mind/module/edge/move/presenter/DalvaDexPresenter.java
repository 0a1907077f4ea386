package com.selvotra.mind.module.edge.move.presenter;

import com.selvotra.mind.module.edge.move.contract.DalvaDexContract;

/**
 * Declares no members; all behaviour comes from the contract's Presenter.
 */
public class DalvaDexPresenter extends DalvaDexContract.Presenter {
}
