package com.selvotra.mind.module.project.detail.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.home.model.entity.HomeSearchEdgeResultItem;

import java.util.List;

/**
 * Callbacks the detail presenter drives. Load, sync and detail failures each have their own error
 * entry.
 */
public interface ProjectDetailContract$View extends BaseView {

    void showVertices(List<PureVertexEntity> pureVertexEntities);

    void showLoadError(String message);

    void showSyncError(String message);

    void showDetailError(String message);

    /**
     * The id names the item whose sync state changed, and finished carries its completion flag.
     */
    void showSyncState(String id, boolean finished);

    void showVertexState(PureVertexEntity pureVertexEntity, boolean move2Left, boolean shouldReselectVertexEdgeItem);

    void showAddressBookResults(String keyword, String targetId, List<AddressBookSearchResultItem> entries);

    void showSearchEdgeResults(List<HomeSearchEdgeResultItem> results);
}
