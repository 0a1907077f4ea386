package com.selvotra.mind.module.vertex.isolated.search.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.mind.module.vertex.isolated.search.model.entity.VertexIsolatedSearchResultItem;

import java.util.List;

/**
 * Callbacks the isolated search screen receives for a fuzzy search outcome.
 */
public interface VertexIsolatedSearchContract$View extends BaseView {
    void onFuzzyFindVertexSuccess(List<VertexIsolatedSearchResultItem> data);

    void onFuzzyFindVertexFailure(String errorMsg);
}
