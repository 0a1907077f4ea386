package com.selvotra.mind.module.vertex.detail.link.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.List;

/**
 * 节点-详情link
 */
public interface VertexDetailLinkFragmentContract {

    /**
     * Success callbacks receive the vertex entity; add and modify also receive the link item list
     * to show. Failure callbacks receive only an error message.
     */
    interface View extends BaseView {
        void onAddVertexDetailLinkSuccess(PureVertexEntity pureVertexEntity, List<VertexDetailLinkItem> vertexDetailLinkList);

        void onAddVertexDetailLinkFailure(String errorMessage);

        /**
         * operationType and vertexDetailLinkItem match the arguments of
         * Presenter.modifyVertexDetailLink, so the view can tell which item changed and how.
         */
        void onModifyVertexDetailLinkSuccess(PureVertexEntity pureVertexEntity, String operationType, VertexDetailLinkItem vertexDetailLinkItem, List<VertexDetailLinkItem> vertexDetailLinkList);

        void onModifyVertexDetailLinkFailure(String errorMessage);

        void onDeleteVertexDetailLinkSuccess(PureVertexEntity pureVertexEntity);

        void onDeleteVertexDetailLinkFailure(String errorMessage);
    }

    /**
     * Each request takes the vertex id and a list of url entities, and reports its result only
     * through the callback.
     */
    interface Model extends BaseModel {
        <T> void addVertexDetailLink(String vertexId, List<PureVertexUrlEntity> pureVertexUrlEntityList, HttpCallback<T> callback);

        <T> void modifyVertexDetailLink(String vertexId, List<PureVertexUrlEntity> pureVertexUrlEntityList, HttpCallback<T> callback);

        <T> void deleteVertexDetailLink(String vertexId, List<PureVertexUrlEntity> pureVertexUrlEntityList, HttpCallback<T> callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void addVertexDetailLink(String vertexId, List<PureVertexUrlEntity> pureVertexUrlEntityList);

        /**
         * Despite its name, vertexDetailLinkList holds PureVertexUrlEntity items, not
         * VertexDetailLinkItem.
         */
        public abstract void modifyVertexDetailLink(String vertexId, String operationType, VertexDetailLinkItem vertexDetailLinkItem, List<PureVertexUrlEntity> vertexDetailLinkList);

        public abstract void deleteVertexDetailLink(String vertexId, List<PureVertexUrlEntity> pureVertexUrlEntityList);

        /**
         * Nothing to load when the presenter starts.
         */
        @Override
        public void onStart() {
        }
    }
}
