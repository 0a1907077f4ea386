package com.selvotra.mind.module.project.name.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;

/**
 * Callbacks the rename screen receives when the server accepts or rejects the new name.
 */
public interface ProjectNameContract$View extends BaseView {
    void onUpdateNameSuccess(PureGroupEntity pureGroupEntity);
    void onUpdateNameFailure(String code);
}
