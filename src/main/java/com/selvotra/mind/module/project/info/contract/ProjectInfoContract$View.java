package com.selvotra.mind.module.project.info.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;

/**
 * Each operation has a success and an error callback, and each carries a message for the view to
 * show.
 */
public interface ProjectInfoContract$View extends BaseView {

    void showGroupInfo(PureGroupEntity pureGroupEntity);

    void showUpdateSuccess(String message);

    void showDeleteSuccess(String message);

    void showQuitSuccess(String message);

    void showGroupDetail(PureGroupEntity pureGroupEntity);

    void showUpdateError(String message);

    void showDeleteError(String message);

    void showQuitError(String message);
}
