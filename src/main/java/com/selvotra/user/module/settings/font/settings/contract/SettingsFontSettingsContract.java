/*
 * Declares an MVP contract for the font-settings screen whose parts add nothing to their bases
 * except an empty onViewAttached.
 */
package com.selvotra.user.module.settings.font.settings.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;

@SuppressWarnings("unused")
public interface SettingsFontSettingsContract {
    interface View extends BaseView {

    }

    abstract class Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onViewAttached() {

        }
    }
}
