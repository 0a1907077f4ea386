package com.selvotra.mind.module.vertex.isolated.batch.operation.contract;

import com.selvotra.data.center.base.BaseMindModel;

/**
 * Screen model contract; adds nothing to BaseMindModel.
 */
public abstract class VertexIsolatedBatchOperationContract$Model extends BaseMindModel {
}
