/*
 * Presenter for the batch edge operation screen; it adds nothing to the contract's Presenter.
 */
package com.selvotra.mind.module.edge.batch.operation.presenter;

import com.selvotra.mind.module.edge.batch.operation.contract.LorsaLinOperationContract;

public class LorsaLinOperationPresenter extends LorsaLinOperationContract.Presenter {

}
