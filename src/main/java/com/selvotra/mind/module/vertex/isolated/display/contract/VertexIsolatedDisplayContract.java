package com.selvotra.mind.module.vertex.isolated.display.contract;

import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;

public interface VertexIsolatedDisplayContract {

    /**
     * Abstract model for this screen; the concrete model adds no state.
     */
    public abstract class Model extends BaseMindModel {
        }

    public abstract class Presenter
            extends BaseMindPresenter<Model, Object> {
        public Presenter() {
        }

        /**
         * Attaching the view starts no work; the activity posts its own reload request.
         */
        @Override
        public void onViewAttached() {

        }
    }
}
