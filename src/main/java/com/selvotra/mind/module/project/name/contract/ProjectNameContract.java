package com.selvotra.mind.module.project.name.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;

import net.rentarex.callback.ResponseCallback;

public interface ProjectNameContract {
    /**
     * Model side of renaming a project; implementations send the new name and report the result
     * through the callback.
     */
    abstract class Model extends BaseModel {
        public abstract <T> void updateProjectName(String id, String name, ResponseCallback<T> callback);
    }

    /**
     * Base presenter for the rename screen; attaching a view starts nothing.
     */
    abstract class Presenter extends BasePresenter<Model, View>{
        @Override
        public void onViewAttached() {

        }
    }

    /**
     * Callbacks the rename screen receives when the server accepts or rejects the new name.
     */
    interface View extends BaseView {
        void onUpdateNameSuccess(PureGroupEntity pureGroupEntity);
        void onUpdateNameFailure(String code);
    }
}
