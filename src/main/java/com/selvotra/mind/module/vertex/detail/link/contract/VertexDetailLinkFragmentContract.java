/*
 * Declares the MVP contract for a vertex's link detail screen, covering adding, modifying and
 * deleting a vertex's URL entries. A presenter built on Presenter drives a Model subclass that
 * sends each request with the vertex id and a list of PureVertexUrlEntity, and reports the outcome
 * to the View through a success or failure callback. Add and modify successes hand back the
 * updated vertex together with a rebuilt list of display items, while a delete success hands back
 * only the vertex.
 */
package com.selvotra.mind.module.vertex.detail.link.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * 节点-详情link
 */
public interface VertexDetailLinkFragmentContract {

    /**
     * Every operation has a paired success and failure callback, and failures receive only an
     * error message string.
     */
    interface View extends BaseView {
        void onAddSuccess(PureVertexEntity pureVertexEntity, List<VertexDetailLinkItem> vertexDetailLinkList);

        void onAddFailure(String errorMessage);

        /**
         * The operationType string and the single affected item are passed beside the full list,
         * so the view can tell which change happened.
         */
        void onModifySuccess(PureVertexEntity pureVertexEntity, String operationType, VertexDetailLinkItem vertexDetailLinkItem, List<VertexDetailLinkItem> vertexDetailLinkList);

        void onModifyFailure(String errorMessage);

        void onDeleteSuccess(PureVertexEntity pureVertexEntity);

        void onDeleteFailure(String errorMessage);
    }

    /**
     * All three operations take the same arguments and report asynchronously through the supplied
     * callback instead of returning a value.
     */
    abstract class Model extends BaseMindModel {
        public abstract <T> void addLinks(String vertexId, List<PureVertexUrlEntity> pureVertexUrlEntityList, ResponseCallback<T> callback);

        public abstract <T> void updateLinks(String vertexId, List<PureVertexUrlEntity> pureVertexUrlEntityList, ResponseCallback<T> callback);

        public abstract <T> void deleteLinks(String vertexId, List<PureVertexUrlEntity> pureVertexUrlEntityList, ResponseCallback<T> callback);
    }

    abstract class Presenter extends BaseMindPresenter<Model, View> {
        /**
         * Nothing to load when the view attaches.
         */
        @Override
        public void onViewAttached() {
        }
    }
}
