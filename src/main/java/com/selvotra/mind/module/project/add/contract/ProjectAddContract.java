package com.selvotra.mind.module.project.add.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;

import net.rentarex.callback.ResponseCallback;

public interface ProjectAddContract {
    /**
     * 新建项目对话框的数据
     */
    abstract class Model extends BaseModel {

        /**
         * 添加项目
         * @param name              项目名称
         * @param visibility        项目可见性
         * @param syntaxCheck       语法检查
         * @param callback          回调
         */
        public abstract <T> void addProject(String name, String visibility, String syntaxCheck, ResponseCallback<T> callback);
    }

    /**
     * 新建项目对话框的行为
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Left empty, so no work starts when the view attaches.
         */
        @Override
        public void onViewAttached() {
        }
    }

    /**
     * 新建项目对话框的视图
     */
    interface View extends BaseView {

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
}
