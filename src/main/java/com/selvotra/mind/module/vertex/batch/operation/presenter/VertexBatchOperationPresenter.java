/*
 * Presenter for the batch screen, adding nothing to the contract's base presenter.
 */
package com.selvotra.mind.module.vertex.batch.operation.presenter;

import com.selvotra.mind.module.vertex.batch.operation.contract.VertexBatchOperationContract;

public class VertexBatchOperationPresenter extends VertexBatchOperationContract.Presenter {
}
