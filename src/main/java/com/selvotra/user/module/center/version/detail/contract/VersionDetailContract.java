/*
 * Declares the MVP pairing for the version detail page: View and Model add nothing to their bases,
 * and the Presenter binds them with an onViewAttached that starts no request.
 */
package com.selvotra.user.module.center.version.detail.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;

/**
 * 我的页面-版本详情的MVP协议接口
 */
public interface VersionDetailContract {

    interface View extends BaseView {}

    abstract class Model extends BaseModel {}

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 开始做请求逻辑的地方
         */
        @Override
        public void onViewAttached() {
            // do nothing yet.
        }
    }
}
