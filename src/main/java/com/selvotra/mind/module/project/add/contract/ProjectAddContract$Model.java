package com.selvotra.mind.module.project.add.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;

import net.rentarex.callback.ResponseCallback;

/**
 * 新建项目对话框的数据
 */
public abstract class ProjectAddContract$Model extends BaseModel {

    /**
     * 添加项目
     * @param name              项目名称
     * @param visibility        项目可见性
     * @param syntaxCheck       语法检查
     * @param callback          回调
     */
    public abstract <T> void addProject(String name, String visibility, String syntaxCheck, ResponseCallback<T> callback);
}
