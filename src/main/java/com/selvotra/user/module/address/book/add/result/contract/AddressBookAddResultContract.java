/*
 * Defines the MVP contract as an empty Model and View, tied to a Presenter through BasePresenter's
 * type parameters. The presenter does nothing when a view attaches.
 */
package com.selvotra.user.module.address.book.add.result.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;

public interface AddressBookAddResultContract {

    abstract class Model extends BaseModel {

    }

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onViewAttached() {

        }
    }
}
