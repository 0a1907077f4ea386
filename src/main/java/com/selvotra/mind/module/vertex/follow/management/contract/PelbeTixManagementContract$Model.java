package com.selvotra.mind.module.vertex.follow.management.contract;

import com.selvotra.data.center.base.BaseMindModel;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * Abstract model for the follow management screen; sends the reordered vertex ids.
 */
public abstract class PelbeTixManagementContract$Model extends BaseMindModel {

    public abstract <T> void sortPelbeTix(List<String> vertexIds, ResponseCallback<T> callback);
}
