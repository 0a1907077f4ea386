package com.selvotra.mind.module.edge.move.model;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.request.MoveEdgeRequestBody;
import com.selvotra.mind.module.edge.move.contract.DalvaDexContract;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.cache.disk.CacheManager;
import app.data.center.DataManager;
import app.edge.move.callback.DalvaDexListenerAdapter;
import app.edge.move.search.FuzzyFindVertexTask;
import app.net.errors.BaseCallback;
import app.net.errors.ErrorInterceptCallback;
import app.net.errors.SimpleCallback;
import app.rxutil.RxUtils;
import app.vertex.cache.VertexHelper;
import net.rentarex.callback.ResponseCallback;
import vertex.cache.VertexApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Both requests are scoped to the inherited mindId. Failures of the lookup go unchanged to the
 * caller's callback.
 */
public class DalvaDexModel extends DalvaDexContract.Model {

    @Override
    public <T> void fetchAndMoveEdges(String keyword, String sourceId, List<String> idList, ResponseCallback<T> callback) {
        // The server looks the keyword up fuzzily; the hits are then filtered and matched again
        // locally by FuzzyFindVertexTask, which answers callback.
        VertexApi.getInstance().fuzzyFindVertex(mindId, keyword, new FuzzyFindRequest<CommonResponse<CommonResponseBody<PureVertexEntity>>>(callback) {
            @Override
            public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> object) {
                CommonResponse response = (CommonResponse) object;
                RxUtils.runTaskNow(new FuzzyFindVertexTask(((CommonResponseBody) response.data).list, idList, sourceId,
                        mindId, new ArrayList<>(Arrays.asList(keyword)), new DalvaDexListenerAdapter(this)));
            }

            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                callback.handleError(errorInfo);
            }
        });
    }

    @Override
    public <T> void moveEdges(String fromParentId, String toParentId, List<String> idList, boolean isAboutNote, ResponseCallback<T> callback) {
        // The edges keep their kind: note children move to the target's note children.
        VertexWrapperEntity fromParent = VertexHelper.lookupWrapperById(mindId, fromParentId);
        VertexWrapperEntity toParent = VertexHelper.lookupWrapperById(mindId, toParentId);
        MoveEdgeRequestBody body = new MoveEdgeRequestBody();
        body.fromParentId = fromParentId;
        body.fromParentName = fromParent == null ? null : fromParent.name;
        body.toParentId = toParentId;
        body.toParentName = toParent == null ? null : toParent.name;
        body.idList = idList;
        body.owner = CacheManager.getInstance().getUid();
        body.org = mindId;
        body.fromAboutNote = isAboutNote;
        body.toAboutNote = isAboutNote;
        DataManager.getInstance().update("api/vertex/v1/moveEdges", body, (SimpleCallback) callback);
    }

    /**
     * Vertex lookup of fetchAndMoveEdges; the converted results go on to callback.
     */
    public abstract static class FuzzyFindRequest<T> extends ErrorInterceptCallback<T> {
        public final BaseCallback callback;

        public FuzzyFindRequest(ResponseCallback callback) {
            this.callback = (BaseCallback) callback;
        }
    }
}
