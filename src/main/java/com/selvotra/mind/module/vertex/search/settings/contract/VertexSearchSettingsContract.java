package com.selvotra.mind.module.vertex.search.settings.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.Map;

/**
 * MVP contract for writing user config key-value pairs for a uid. On success the view gets the
 * returned personal info.
 */
public interface VertexSearchSettingsContract {

    interface Model extends BaseModel {

        <T> void updateUserConfigs(String uid, Map<String, String> configs, HttpCallback<T> httpCallback);
    }

    interface View extends BaseView {

        void onUpdateUserConfigsSuccess(PersonalInfoEntity data);

        void onUpdateUserConfigsFailure(String errorMsg);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void updateUserConfigs(String uid, Map<String, String> configs);

        /**
         * Nothing to load at start.
         */
        @Override
        public void onStart() {

        }
    }
}
