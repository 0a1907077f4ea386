/*
 * Runs a fuzzy search for one keyword over a given list of vertex entities by starting a
 * FuzzyFindTask at once. The task reports back through a ConvertCallback that wraps the caller's
 * ResponseCallback.
 */
package com.selvotra.mind.module.vertex.isolated.search.model;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.isolated.search.contract.VertexIsolatedSearchContract;

import model.task.FuzzyFindTask;
import model.task.VertexIsolatedSearchConverter;
import app.rxutil.RxUtils;
import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VertexIsolatedSearchModel extends VertexIsolatedSearchContract.Model {
    /**
     * The search callback of one fuzzyFindVertex: FuzzyFindTask answers the model's caller through it.
     */
    public static class ConvertCallback implements VertexIsolatedSearchConverter.SearchCallback {
        public final ResponseCallback callback;

        public ConvertCallback(ResponseCallback callback) {
            this.callback = callback;
        }
    }

    @Override
    public <T> void fuzzyFindVertex(String keyword, String org, List<VertexWrapperEntity> vertexEntities, ResponseCallback<T> callback) {
        // FuzzyFindTask takes a list, so the single keyword becomes a one-element list; a null
        // keyword becomes a list holding one null.
        List<String> keywords = new ArrayList<>(Arrays.asList(keyword));
        VertexIsolatedSearchConverter.SearchCallback searchCallback = new ConvertCallback(callback);
        // runTaskNow starts the task immediately, and results reach the caller only through
        // searchCallback because this method returns nothing.
        RxUtils.runTaskNow(new FuzzyFindTask(
                vertexEntities,
                org,
                keywords,
                searchCallback
        ));
    }
}
