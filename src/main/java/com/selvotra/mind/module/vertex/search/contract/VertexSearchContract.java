/*
 * MVP contract for saving links on a vertex from search. The Model's saveUrls sends a list of
 * PureVertexUrlEntity for a target id. On success the View receives the resulting PureVertexEntity
 * together with the detail link items to show; on failure it receives only an error message. The
 * Presenter adds nothing on view attach.
 */
package com.selvotra.mind.module.vertex.search.contract;

import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.base.BaseMindPresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import net.rentarex.callback.ResponseCallback;

import java.util.List;

public interface VertexSearchContract {

    abstract class Model extends BaseMindModel {

        public abstract <T> void saveUrls(String targetId, List<PureVertexUrlEntity> links, ResponseCallback<T> httpCallback);
    }

    interface View extends BaseView {

        /**
         * Receives both the updated vertex entity and the list of link items, so the view can
         * refresh its vertex and its link list from a single callback.
         */
        void onAddVertexDetailLinkSuccess(PureVertexEntity newVertexEntity, List<VertexDetailLinkItem> vertexDetailLinkItems);

        void onAddVertexDetailLinkFailure(String errorMsg);

    }

    abstract class Presenter extends BaseMindPresenter<Model, View> {

        @Override
        public void onViewAttached() {

        }
    }
}
