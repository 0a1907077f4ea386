package com.selvotra.mind.module.vertex.isolated.search.contract;

import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

public abstract class VertexIsolatedSearchContract$Model extends BaseMindModel {
    /**
     * Fuzzy search for keyword over the given vertex list within org.
     */
    public abstract <T> void fuzzyFindVertex(String keyword, String org, List<VertexWrapperEntity> vertexEntities, ResponseCallback<T> callback);
}
