/*
 * Serves the home screen's data requests by handing each call straight to a singleton service
 * model, so results arrive only through the HttpCallback, which is passed on unchanged. The class
 * keeps no state and its methods need no call order. A few methods adapt their arguments on the
 * way: a null id list, a fresh empty child list, a fixed favorite keyword, or only the first
 * search keyword.
 */
package com.selvotra.mind.module.home.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexStatusConstants;
import com.selvotra.mind.module.edge.model.EdgeServiceModel;
import com.selvotra.mind.module.edge.valid.search.model.EvtaTiaSearchServiceModel;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.vertex.history.model.VertexHistoryServiceModel;
import com.selvotra.mind.module.vertex.model.VertexServiceModel;
import com.selvotra.mind.module.vertex.record.model.VertexRecordServiceModel;
import com.selvotra.network.operation.helper.callback.HttpCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主页正文部分数据源处理层
 *
 * Every request goes to the service model of its data (vertices, edges, records, history,
 * address book); the callback must be a data center callback.
 */
public class HomeModel extends BaseModel implements HomeContract.Model {

    //region VERTEX

    @Override
    public <T> void fuzzyFindAddressBook(String keyword, HttpCallback<T> callback) {
        // Address-book search goes to the search service model rather than VertexServiceModel, and
        // the keyword is passed on as given.
        EvtaTiaSearchServiceModel.getInstance().fuzzyFindAddressBook(keyword, callback);
    }

    @Override
    public <T> void fuzzyFindVertex(String keyword, HttpCallback<T> callback) {
        VertexServiceModel.getInstance().fuzzyFindVertex(keyword, callback);
    }

    /**
     * Every edge the user can read; the presenter keeps those the user does not own.
     */
    @Override
    public <T> void loadForeignEdgeList(HttpCallback<T> callback) {
        // Uses the two-argument loadEdgeList overload with a null id list, whereas loadEdgeList
        // and loadFavoriteEdgeList below use the three-argument overload with a real list.
        VertexServiceModel.getInstance().loadEdgeList(null, callback);
    }

    @Override
    public <T> void loadForeignVertexList(long offset, HttpCallback<T> callback) {
        // The offset is forwarded untouched; loadOwnVertexList takes the same kind of offset, and
        // only the service method differs.
        VertexServiceModel.getInstance().loadForeignVertexList(offset, callback);
    }

    /**
     * The five strings are passed in order: env, name, type, data, creator.
     */
    @Override
    public <T> void addVertex(String id, String vertexName, String vertexDescription, String vertexIcon, String vertexType, HttpCallback<T> callback) {
        // Arguments go through in the order they arrive; nothing is checked or defaulted here.
        VertexServiceModel.getInstance().addVertex(id, vertexName, vertexDescription, vertexIcon, vertexType, callback);
    }

    @Override
    public <T> void generateIdList(int idCount, HttpCallback<T> callback) {
        // idCount is not checked, so a zero or negative count reaches the service model as given.
        VertexServiceModel.getInstance().generateIdList(idCount, callback);
    }

    /**
     * Disbanding an edge replaces its children with none; name and data stay as they are.
     */
    @Override
    public <T> void disbandEdge(String edgeId, HttpCallback<T> callback) {
        // Uses the seven-argument updateVertex overload with two nulls, 0L, a new empty ArrayList
        // and true; the list is built on each call, so callers never share one instance.
        VertexServiceModel.getInstance().updateVertex(edgeId, null, null, 0L, new ArrayList<>(), true, callback);
    }

    @Override
    public <T> void removeEdge(String edgeId, String vertexId, HttpCallback<T> callback) {
        // Goes to EdgeServiceModel rather than VertexServiceModel, with the edge id first and the
        // vertex id second.
        EdgeServiceModel.getInstance().removeEdge(edgeId, vertexId, callback);
    }

    /**
     * A null type or data leaves that field as it is.
     */
    @Override
    public <T> void updateVertexExtendData(String vertexId, String extendDataType, String extendDataContent, HttpCallback<T> callback) {
        // Same method name as in disbandEdge, but the five-argument overload: id, type, content, a
        // null in the fourth position, and false.
        VertexServiceModel.getInstance().updateVertex(vertexId, extendDataType, extendDataContent, null, false, callback);
    }

    @Override
    public <T> void loadOwnVertexList(long offset, HttpCallback<T> callback) {
        VertexServiceModel.getInstance().loadOwnVertexList(offset, callback);
    }

    @Override
    public <T> void loadVertexRecordList(String vertexId, boolean showDialog, HttpCallback<T> callback) {
        // showDialog is passed straight through; this class shows nothing itself.
        VertexRecordServiceModel.getInstance().loadVertexRecordList(vertexId, showDialog, callback);
    }

    @Override
    public <T> void loadIsolatedVertexList(HttpCallback<T> callback) {
        VertexServiceModel.getInstance().loadIsolatedVertexList(callback);
    }

    /**
     * Only the first keyword drives the lookup; the presenter matches the results against all of
     * them.
     */
    @Override
    public <T> void fuzzyFindEdge(List<String> keywordList, HttpCallback<T> callback) {
        // A null or empty list fails before any request is sent, because get(0) throws
        // NullPointerException or IndexOutOfBoundsException, so callers must pass at least one
        // keyword. For example, with [a, b] only a is sent.
        VertexServiceModel.getInstance().fuzzyFindEdge(keywordList.get(0), callback);
    }

    @Override
    public <T> void deleteVertexRecordList(List<String> recordIdList, HttpCallback<T> callback) {
        VertexRecordServiceModel.getInstance().deleteVertexRecordList(recordIdList, callback);
    }

    @Override
    public <T> void batchLoadVertexRecordList(List<String> vertexIdList, boolean keepVertexRecord, HttpCallback<T> callback) {
        // One call covers the whole id list, instead of one loadVertexRecordList call per vertex.
        VertexRecordServiceModel.getInstance().batchLoadVertexRecordList(vertexIdList, keepVertexRecord, callback);
    }

    @Override
    public <T> void deleteVertexList(List<String> vertexIdList, HttpCallback<T> callback) {
        VertexServiceModel.getInstance().deleteVertexList(vertexIdList, callback);
    }

    /**
     * keepVertexRecord tells whether the list holds names rather than ids.
     */
    @Override
    public <T> void loadEdgeList(List<String> edgeIdList, boolean keepVertexRecord, HttpCallback<T> callback) {
        VertexServiceModel.getInstance().loadEdgeList(edgeIdList, keepVertexRecord, callback);
    }

    @Override
    public <T> void loadEdge(String edgeId, HttpCallback<T> callback) {
        VertexServiceModel.getInstance().loadEdge(edgeId, callback);
    }

    /**
     * The favorite chain, found by its keyword name; its children are the favorite edges.
     */
    @Override
    public <T> void loadFavoriteEdgeList(HttpCallback<T> callback) {
        // Arrays.asList returns a fixed-size view, so it is copied into a resizable ArrayList. The
        // list holds exactly one element, the favorite keyword, and true marks it as a name.
        VertexServiceModel.getInstance().loadEdgeList(new ArrayList<>(Arrays.asList(VertexStatusConstants.VERTEX_STATUS_FAVORITE_KEYWORD)), true, callback);
    }

    /**
     * edgeId is handed on as the creator; null means the current user.
     */
    @Override
    public <T> void addVertexToFavorite(List<VertexWrapperEntity> edgeList, String edgeId, HttpCallback<T> callback) {
        // Despite the singular method name, the whole edge list goes to addVertexListToFavorite in
        // a single call.
        VertexServiceModel.getInstance().addVertexListToFavorite(edgeList, edgeId, callback);
    }

    @Override
    public <T> void removeVertexFromFavorite(String edgeId, HttpCallback<T> callback) {
        // Removal goes through EdgeServiceModel, while adding goes through VertexServiceModel.
        EdgeServiceModel.getInstance().removeVertexFromFavorite(edgeId, callback);
    }

    @Override
    public <T> void updateVertexRecord(String recordId, String recordContent, List<String> imageIdList, HttpCallback<T> callback) {
        VertexRecordServiceModel.getInstance().updateVertexRecord(recordId, recordContent, imageIdList, callback);
    }

    @Override
    public <T> void updateVertex(String vertexId, List<String> vertexTypeIdList, boolean isUpdateName, HttpCallback<T> callback) {
        // Third updateVertex overload used in this class; it takes a type id list and the
        // isUpdateName flag instead of extend data.
        VertexServiceModel.getInstance().updateVertex(vertexId, vertexTypeIdList, isUpdateName, callback);
    }

    @Override
    public <T> void addVertexRecord(String vertexId, List<String> imageIdList, long createTime, boolean force, HttpCallback<T> callback) {
        // createTime and force are forwarded as given; no default time is filled in here.
        VertexRecordServiceModel.getInstance().addVertexRecord(vertexId, imageIdList, createTime, force, callback);
    }

    /**
     * With a createTimeNodeId the first name becomes the parent of the others.
     */
    @Override
    public <T> void addVertexList(List<String> nameList, String createTimeNodeId, HttpCallback<T> callback) {
        // Only whether createTimeNodeId is null reaches the service, as a boolean, and null goes
        // in the third position. The id's value is dropped, so "n1" and "n2" produce the same
        // call.
        VertexServiceModel.getInstance().addVertexList(nameList, createTimeNodeId != null, null, callback);
    }

    @Override
    public <T> void addVertexHistoryList(PureVertexEntity vertex, List<PureVertexEntity> historyVertexList, HttpCallback<T> callback) {
        // The vertex and its history list are handed over together in one call.
        VertexHistoryServiceModel.getInstance().addVertexHistoryList(vertex, historyVertexList, callback);
    }

    @Override
    public <T> void deleteVertexHistoryList(List<String> historyVertexIdList, HttpCallback<T> callback) {
        VertexHistoryServiceModel.getInstance().deleteVertexHistoryList(historyVertexIdList, callback);
    }

    @Override
    public <T> void updateVertexRecordList(String recordId, List<String> vertexIdList, HttpCallback<T> callback) {
        // Unlike updateVertexRecord, this sends a list of vertex ids for the record instead of
        // content and image ids.
        VertexRecordServiceModel.getInstance().updateVertexRecordList(recordId, vertexIdList, callback);
    }

    //endregion
}
