package com.selvotra.mind.module.vertex.follow.management.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;

import java.util.List;

/**
 * Screen callbacks reporting whether saving the new follow order succeeded.
 */
public interface PelbeTixManagementContract$View extends BaseView {

    void onUpdateVertexSuccess(List<String> vertexIdList);

    void onUpdateVertexFailure(String mErrorMsg);
}
