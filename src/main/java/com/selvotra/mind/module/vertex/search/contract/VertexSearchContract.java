package com.selvotra.mind.module.vertex.search.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.List;

/**
 * MVP contract for adding links to a target vertex. On success the view gets the updated vertex
 * entity and the link items to show.
 */
public interface VertexSearchContract {

    interface Model extends BaseModel {

        <T> void addVertexDetailLink(String targetId, List<PureVertexUrlEntity> links, HttpCallback<T> httpCallback);
    }

    interface View extends BaseView {

        void onAddVertexDetailLinkSuccess(PureVertexEntity newVertexEntity, List<VertexDetailLinkItem> vertexDetailLinkItems);

        void onAddVertexDetailLinkFailure(String errorMsg);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void addVertexDetailLink(String targetId, List<PureVertexUrlEntity> links);

        /**
         * Nothing to load at start.
         */
        @Override
        public void onStart() {

        }
    }
}
