package com.selvotra.mind.module.vertex.isolated.detail.contract;

import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;

public interface VertexIsolatedDetailContract {

    /**
     * Model contract for the isolated vertex detail page; it declares no members.
     */
    public abstract class Model extends BaseMindModel {
    }

    /**
     * Presenter contract tied to the detail model; its view type parameter is plain Object.
     */
    public abstract class Presenter extends BaseMindPresenter<Model,
            Object> {

        @Override
        public void onViewAttached() {

        }
    }
}
