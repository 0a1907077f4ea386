package com.selvotra.mind.module.vertex.isolated.search.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.isolated.search.model.entity.VertexIsolatedSearchResultItem;
import java.util.List;
import net.rentarex.callback.ResponseCallback;

public interface VertexIsolatedSearchContract {

    public abstract class Model extends BaseMindModel {
        /**
         * Fuzzy search for keyword over the given vertex list within org.
         */
        public abstract <T> void fuzzyFindVertex(String keyword, String org, List<VertexWrapperEntity> vertexEntities, ResponseCallback<T> callback);
    }

    /**
     * Base presenter for isolated search. Nothing happens when the view attaches.
     */
    public abstract class Presenter extends BaseMindPresenter<Model, View> {
        @Override
        public void onViewAttached() {
        }
    }

    /**
     * Callbacks the isolated search screen receives for a fuzzy search outcome.
     */
    public interface View extends BaseView {
        void onFuzzyFindVertexSuccess(List<VertexIsolatedSearchResultItem> data);

        void onFuzzyFindVertexFailure(String errorMsg);
    }
}
