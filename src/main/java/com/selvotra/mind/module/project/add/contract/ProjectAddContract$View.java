package com.selvotra.mind.module.project.add.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;

/**
 * 新建项目对话框的视图
 */
public interface ProjectAddContract$View extends BaseView {

    /**
     * 新建项目成功
     * @param entity        新项目的相关数据
     */
    void onAddProjectSuccess(PureGroupEntity entity);

    /**
     * 新建项目失败
     * @param msg           错误消息
     */
    void onAddProjectFailure(String msg);
}
