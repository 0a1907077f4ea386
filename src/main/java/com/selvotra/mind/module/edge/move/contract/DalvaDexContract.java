package com.selvotra.mind.module.edge.move.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.move.model.entity.VertexSearchResultItem;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * MVP contract for moving edges to another vertex: the model finds the vertices the edges may move
 * to and moves them; the view gets the candidates and the outcome of the move.
 */
public interface DalvaDexContract {

    abstract class Model extends BaseMindModel {
        /**
         * Finds the vertices matching keyword, leaving out sourceId and the ids being moved.
         */
        public abstract <T> void fetchAndMoveEdges(String keyword, String sourceId, List<String> idList, ResponseCallback<T> callback);

        public abstract <T> void moveEdges(String fromParentId, String toParentId, List<String> idList, boolean isAboutNote, ResponseCallback<T> callback);
    }

    interface View extends BaseView {
        void onFuzzyFindVertexSuccess(List<VertexSearchResultItem> list);

        void onFuzzyFindVertexFailure(String errorMsg);

        void onMoveEdgeSuccess(List<PureVertexEntity> moveEntityList, PureVertexEntity fromParentEntity, PureVertexEntity toParentEntity);

        void onMoveEdgeFailure(String errorMsg);
    }

    abstract class Presenter extends BaseMindPresenter<Model, View> {
        /**
         * Attaching the view starts nothing; the screen calls the model itself.
         */
        @Override
        public void onViewAttached() {
        }
    }
}
