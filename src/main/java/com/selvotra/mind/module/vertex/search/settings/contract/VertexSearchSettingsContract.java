/*
 * MVP contract for the search settings screen. The Model pushes a map of user config key/value
 * strings for a uid. The View gets back the updated PersonalInfoEntity or an error message. The
 * Presenter's attach hook is empty.
 */
package com.selvotra.mind.module.vertex.search.settings.contract;

import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import net.rentarex.callback.ResponseCallback;

import java.util.Map;

public interface VertexSearchSettingsContract {

    abstract class Model extends BaseMindModel {

        /**
         * Takes configs as a string-to-string map, so several settings can be sent in one call.
         */
        public abstract <T> void updateUserConfigs(String uid, Map<String, String> configs, ResponseCallback<T> httpCallback);
    }

    interface View extends BaseView {

        void onUpdateUserConfigsSuccess(PersonalInfoEntity data);

        void onUpdateUserConfigsFailure(String errorMsg);

    }

    abstract class Presenter extends BaseMindPresenter<Model, View> {

        @Override
        public void onViewAttached() {

        }
    }
}
