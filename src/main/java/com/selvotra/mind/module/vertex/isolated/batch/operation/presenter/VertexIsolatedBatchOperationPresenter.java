/*
 * Presenter for the batch-operation screen; it adds nothing to the contract's Presenter base.
 */
package com.selvotra.mind.module.vertex.isolated.batch.operation.presenter;

import com.selvotra.mind.module.vertex.isolated.batch.operation.contract.VertexIsolatedBatchOperationContract;

public class VertexIsolatedBatchOperationPresenter extends VertexIsolatedBatchOperationContract.Presenter {
}
