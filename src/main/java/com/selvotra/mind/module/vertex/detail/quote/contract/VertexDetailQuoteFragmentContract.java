package com.selvotra.mind.module.vertex.detail.quote.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;

/**
 * 节点-详情 quote
 */
public interface VertexDetailQuoteFragmentContract {
    /**
     * View and Model declare no methods; the presenter only inherits an empty onStart.
     */
    interface View extends BaseView {

    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }
}
