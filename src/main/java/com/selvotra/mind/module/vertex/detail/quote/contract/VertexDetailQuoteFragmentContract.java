/*
 * Declares an MVP contract for a vertex's quote detail screen whose View, Model and Presenter add
 * no methods of their own.
 */
package com.selvotra.mind.module.vertex.detail.quote.contract;

import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;

/**
 * 节点-详情 quote
 */
public interface VertexDetailQuoteFragmentContract {
    interface View extends BaseView {

    }

    abstract class Model extends BaseMindModel {
    }

    /**
     * onViewAttached is overridden empty, so attaching a view starts no work.
     */
    abstract class Presenter extends BaseMindPresenter<Model, View> {
        @Override
        public void onViewAttached() {
        }
    }
}
