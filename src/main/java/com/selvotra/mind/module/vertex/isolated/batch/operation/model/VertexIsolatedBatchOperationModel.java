/*
 * Model for the batch-operation screen; it adds nothing to the contract's Model base.
 */
package com.selvotra.mind.module.vertex.isolated.batch.operation.model;

import com.selvotra.mind.module.vertex.isolated.batch.operation.contract.VertexIsolatedBatchOperationContract;

public class VertexIsolatedBatchOperationModel extends VertexIsolatedBatchOperationContract.Model {
}
