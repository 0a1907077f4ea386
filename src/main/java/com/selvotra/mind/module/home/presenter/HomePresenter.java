/*
 * Turns each home screen action into one model request and routes the answer back to the attached
 * view, passing along caller arguments the model does not need. Each request builds a
 * ViewCallback, whose onDataSuccess and onDataFailure first check that a view is still attached
 * and only then call the request's own success or failure, so those bodies can use view directly.
 * The two vertex list loads chain further requests page by page from each response's
 * updateToVersion. The favorite edge load chains a second request for the collected child ids. Two
 * static helpers shape responses: one converts edges into wrapper entities, the other gathers the
 * children of deleted vertices.
 */
package com.selvotra.mind.module.home.presenter;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.callback.CommonDataUpdateCallback;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.response.DeleteVertexResponseBody;
import com.selvotra.data.center.vertex.model.response.GetVertexListResponseEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.edge.valid.search.utils.EvtaTiaSearchResultListHelper;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.utils.HomeSearchEdgeResultListHelper;
import com.selvotra.mind.module.home.utils.VertexRecordListHelper;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Presenter of the home screen: each request goes to the model, and its result goes to the view
 * with the flags the caller passed in. Results arriving after the view is gone are dropped.
 */
public class HomePresenter extends HomeContract.Presenter {

    /**
     * Hands a data center result to the attached view: success with the response, failure with
     * the error message.
     */
    private abstract class ViewCallback<R> extends CommonDataUpdateCallback<R> {

        /**
         * Runs only after onDataSuccess has seen a non-null view. Work that finishes later on
         * another callback must check view again, as the async result helpers below do.
         */
        abstract void success(R response);

        abstract void failure(String error);

        @Override
        public void onDataSuccess(R response) {
            if (view != null) {
                success(response);
            }
        }

        @Override
        public void onDataFailure(ErrorInfo info) {
            // A failure that arrives after the view is gone is dropped, like a late success. info
            // is only dereferenced while a view is attached.
            if (view != null) {
                failure(info.getErrorMessage());
            }
        }
    }

    /**
     * Converts each edge with VertexWrapperHelper and keeps the input order. An input that
     * ObjectUtils.isNotEmpty rejects gives a new empty list, so callers never receive null and can
     * call isEmpty or get on the result directly.
     */
    private static List<VertexWrapperEntity> toVertexWrapperEntityList(List<EdgeEntity> edgeList) {
        List<VertexWrapperEntity> list = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(edgeList)) {
            Stream.of(edgeList).forEach(edge -> list.add(VertexWrapperHelper.convertToVertexWrapperEntity(edge)));
        }
        return list;
    }

    /**
     * The child vertices of every deleted vertex, in one list.
     */
    public static List<PureVertexEntity> flatten(CommonResponseBody<PureVertexEntity> body) {
        List<PureVertexEntity> list = new ArrayList<>();
        // Anything other than a DeleteVertexResponseBody, or one whose childList is null, yields
        // an empty list. Inner lists failing ObjectUtils.isNotEmpty are skipped and the rest are
        // appended in order, so a childList of [[a, b], [], [c]] gives [a, b, c].
        if (body instanceof DeleteVertexResponseBody && ((DeleteVertexResponseBody<PureVertexEntity>) body).childList != null) {
            Stream.of(((DeleteVertexResponseBody<PureVertexEntity>) body).childList)
                    .filter(ObjectUtils::isNotEmpty)
                    .forEach(list::addAll);
        }
        return list;
    }

    @Override
    public void fuzzyFindAddressBook(String keyword) {
        // The lone keyword is wrapped in a one-element ArrayList because the result helper takes a
        // keyword list, the same shape that fuzzyFindEdge passes.
        model.fuzzyFindAddressBook(keyword, new ViewCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<AddressBookEntity>> response) {
                EvtaTiaSearchResultListHelper.convertToAddressBookSearchResultListAsync(new ArrayList<>(Arrays.asList(keyword)),
                        response.data.list, resultList -> {
                            // The helper answers on its own callback after ViewCallback's check
                            // has already passed, so the view may have detached in between; hence
                            // the second check.
                            if (view != null) {
                                view.onFuzzyFindAddressBookSuccess(resultList);
                            }
                        });
            }

            @Override
            void failure(String error) {
                view.onFuzzyFindAddressBookFailure(error);
            }
        });
    }

    @Override
    public void fuzzyFindVertex(String keyword, String excludeVertexType) {
        // excludeVertexType is not passed on: neither the model call nor the view receives it, so
        // no filtering by type happens in this method.
        model.fuzzyFindVertex(keyword, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
                view.onFuzzyFindVertexSuccess(response.data.list);
            }

            @Override
            void failure(String error) {
                view.onFuzzyFindVertexFailure(error);
            }
        });
    }

    /**
     * Keeps the readable edges the user does not own.
     */
    @Override
    public void loadForeignEdgeList(boolean showLoading, boolean showDialog, boolean showToast) {
        model.loadForeignEdgeList(new ViewCallback<CommonResponse<CommonResponseBody<EdgeEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<EdgeEntity>> response) {
                // Edges are converted to wrappers first because checkIsOwn takes a wrapper entity.
                // The kept edges stay in response order, and the list may be empty.
                List<VertexWrapperEntity> edgeList = Stream.of(toVertexWrapperEntityList(response.data.list))
                        .filter(edge -> !VertexWrapperHelper.checkIsOwn(edge))
                        .collect(Collectors.toList());
                // The three display flags play no part in the request; they are handed back so the
                // view knows how to present this particular load.
                view.onLoadForeignEdgeListSuccess(edgeList, showLoading, showDialog, showToast);
            }

            @Override
            void failure(String error) {
                view.onLoadForeignEdgeListFailure(error);
            }
        });
    }

    /**
     * Pages through the increments from offset; every page goes to the view, and only the last
     * one is flagged latest.
     */
    @Override
    public void loadForeignVertexList(long offset, boolean isFirstPage, boolean isRefresh, boolean isForce, boolean showDialog) {
        model.loadForeignVertexList(offset, new ViewCallback<CommonResponse<CommonResponseBody<GetVertexListResponseEntity<PureVertexEntity>>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<GetVertexListResponseEntity<PureVertexEntity>>> response) {
                GetVertexListResponseEntity<PureVertexEntity> entity = response.data.entity;
                // keep requesting until the server reports the latest version
                if (!entity.latest) {
                    // The next page starts at updateToVersion. For example, offset 0 answering
                    // latest false with updateToVersion 40 requests again from 40, and this
                    // repeats until a page reports latest true. The next request is issued before
                    // the current page reaches the view. All flags pass through unchanged, so
                    // follow-up pages still carry the first call's isFirstPage. If the view
                    // detaches, ViewCallback drops the success and the chain stops.
                    loadForeignVertexList(entity.updateToVersion, isFirstPage, isRefresh, isForce, showDialog);
                }
                // Every page, non-final ones included, reaches the view with its latest flag, so
                // the view can tell when the run of increments is complete.
                view.onLoadForeignVertexListSuccess(entity.updated, entity.latest, isFirstPage, isRefresh, isForce, showDialog);
            }

            @Override
            void failure(String error) {
                view.onLoadForeignVertexListFailure(error);
            }
        });
    }

    @Override
    public void addVertex(String vertexName, String vertexDescription, String vertexIcon, String vertexType, String currentUpdateVersionName) {
        // All five arguments go to the model, and only the single created entity comes back to the
        // view.
        model.addVertex(vertexName, vertexDescription, vertexIcon, vertexType, currentUpdateVersionName,
                new ViewCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
                    @Override
                    void success(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
                        view.onAddVertexSuccess(response.data.entity);
                    }

                    @Override
                    void failure(String error) {
                        view.onAddVertexFailure(error);
                    }
                });
    }

    @Override
    public void generateIdList(int idCount, String currentUpdateVersionName) {
        // Only idCount is sent to the model. currentUpdateVersionName rides along to the view
        // together with the generated id list.
        model.generateIdList(idCount, new ViewCallback<CommonResponse<CommonResponseBody<String>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<String>> response) {
                view.onGenerateIdListSuccess(response.data.list, currentUpdateVersionName);
            }

            @Override
            void failure(String error) {
                view.onGenerateIdListFailure(error);
            }
        });
    }

    @Override
    public void disbandEdge(String edgeId, List<String> retainVertexIdList, boolean isFirstPage) {
        // retainVertexIdList and isFirstPage are not sent to the model; they return to the view
        // with the response entity.
        model.disbandEdge(edgeId, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
                view.onDisbandEdgeSuccess(response.data.entity, retainVertexIdList, isFirstPage);
            }

            @Override
            void failure(String error) {
                view.onDisbandEdgeFailure(error);
            }
        });
    }

    @Override
    public void removeEdge(String edgeId, String vertexId) {
        model.removeEdge(edgeId, vertexId, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
                // The view receives both the single entity and the list from the same response
                // body.
                view.onRemoveEdgeSuccess(response.data.entity, response.data.list);
            }

            @Override
            void failure(String error) {
                view.onRemoveEdgeFailure(error);
            }
        });
    }

    /**
     * The last argument names the operation and goes back to the view with the updated vertex.
     */
    @Override
    public void updateVertexExtendData(String vertexId, String currentBindVertexId, String extendDataType, String extendDataContent) {
        // extendDataContent is not passed to the model, which gets only the two ids and
        // extendDataType.
        model.updateVertexExtendData(vertexId, currentBindVertexId, extendDataType,
                new ViewCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
                    @Override
                    void success(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
                        view.onUpdateVertexExtendDataSuccess(response.data.entity, extendDataContent);
                    }

                    @Override
                    void failure(String error) {
                        view.onUpdateVertexExtendDataFailure(error);
                    }
                });
    }

    /**
     * Same paging as loadForeignVertexList.
     */
    @Override
    public void loadOwnVertexList(long offset, boolean isFirstPage, boolean isRefresh) {
        model.loadOwnVertexList(offset, new ViewCallback<CommonResponse<CommonResponseBody<GetVertexListResponseEntity<PureVertexEntity>>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<GetVertexListResponseEntity<PureVertexEntity>>> response) {
                GetVertexListResponseEntity<PureVertexEntity> entity = response.data.entity;
                // keep requesting until the server reports the latest version
                if (!entity.latest) {
                    // Same chain as loadForeignVertexList: the next request starts at
                    // updateToVersion with the same two flags, and it stops once latest is true or
                    // the view detaches.
                    loadOwnVertexList(entity.updateToVersion, isFirstPage, isRefresh);
                }
                view.onLoadOwnVertexListSuccess(entity.updated, entity.latest, isFirstPage, isRefresh);
            }

            @Override
            void failure(String error) {
                view.onLoadOwnVertexListFailure(error);
            }
        });
    }

    @Override
    public void loadVertexRecordList(String vertexId, boolean showDialog) {
        // showDialog goes to the model and also comes back to the view with the record list.
        model.loadVertexRecordList(vertexId, showDialog, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexRecordEntity>> response) {
                view.onLoadVertexRecordListSuccess(response.data.list, showDialog);
            }

            @Override
            void failure(String error) {
                view.onLoadVertexRecordListFailure(error);
            }
        });
    }

    @Override
    public void loadIsolatedVertexList() {
        model.loadIsolatedVertexList(new ViewCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
                view.onLoadIsolatedVertexListSuccess(response.data.list);
            }

            @Override
            void failure(String error) {
                view.onLoadIsolatedVertexListFailure(error);
            }
        });
    }

    /**
     * The found vertices become result items only where they match every keyword.
     */
    @Override
    public void fuzzyFindEdge(List<String> keywordList) {
        model.fuzzyFindEdge(keywordList, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
                // keywordList is used twice: once as the search query, and again by the helper to
                // decide which found vertices become result items. The helper calls back
                // asynchronously, so view is checked again.
                HomeSearchEdgeResultListHelper.convertToHomeSearchResultListAsync(keywordList, response.data.list, items -> {
                    if (view != null) {
                        view.onFuzzyFindEdgeSuccess(items);
                    }
                });
            }

            @Override
            void failure(String error) {
                view.onFuzzyFindEdgeFailure(error);
            }
        });
    }

    @Override
    public void deleteVertexRecordList(List<String> vertexRecordIdList, boolean isRefresh, boolean showDialog) {
        // isRefresh and showDialog are not sent to the model; they return to the view with the
        // deleted records.
        model.deleteVertexRecordList(vertexRecordIdList, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexRecordEntity>> response) {
                view.onDeleteVertexRecordListSuccess(response.data.list, isRefresh, showDialog);
            }

            @Override
            void failure(String error) {
                view.onDeleteVertexRecordListFailure(error);
            }
        });
    }

    @Override
    public void batchLoadVertexRecordList(List<String> vertexIdList, boolean keepVertexRecord, boolean showDialog) {
        // keepVertexRecord goes to the model and is also echoed to the view, together with
        // showDialog, which is only echoed.
        model.batchLoadVertexRecordList(vertexIdList, keepVertexRecord, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexRecordEntity>> response) {
                view.onBatchLoadVertexRecordListSuccess(response.data.list, keepVertexRecord, showDialog);
            }

            @Override
            void failure(String error) {
                view.onBatchLoadVertexRecordListFailure(error);
            }
        });
    }

    @Override
    public void deleteVertexList(List<String> currentVertexIdList, boolean isClearAllVertex) {
        model.deleteVertexList(currentVertexIdList, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
                // The view gets the ids it asked to delete, the returned list, and the children
                // gathered by flatten, which is empty unless the body is a
                // DeleteVertexResponseBody. isClearAllVertex is also handed back on failure.
                view.onDeleteVertexListSuccess(currentVertexIdList, response.data.list, flatten(response.data), isClearAllVertex);
            }

            @Override
            void failure(String error) {
                view.onDeleteVertexListFailure(error, isClearAllVertex);
            }
        });
    }

    /**
     * clearAllVertex tells that the list holds names rather than ids.
     */
    @Override
    public void loadEdgeList(List<String> edgeIdList, List<PureVertexRecordEntity> vertexRecordList, boolean refreshEdgeList, boolean clearAllVertex) {
        // clearAllVertex goes to the model and back to the view on both outcomes. vertexRecordList
        // and refreshEdgeList are only echoed, and only on success.
        model.loadEdgeList(edgeIdList, clearAllVertex, new ViewCallback<CommonResponse<CommonResponseBody<EdgeEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<EdgeEntity>> response) {
                view.onLoadEdgeListSuccess(toVertexWrapperEntityList(response.data.list), vertexRecordList, refreshEdgeList, clearAllVertex);
            }

            @Override
            void failure(String error) {
                view.onLoadEdgeListFailure(error, clearAllVertex);
            }
        });
    }

    @Override
    public void loadEdge(String edgeId, boolean refreshEdgeList, boolean clearAllVertex, List<PureVertexEntity> retainVertexList) {
        model.loadEdge(edgeId, new ViewCallback<CommonResponse<CommonResponseBody<EdgeEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<EdgeEntity>> response) {
                List<VertexWrapperEntity> edgeList = toVertexWrapperEntityList(response.data.list);
                // A successful response with no edges is reported through the failure callback
                // with a null message, so the view's failure handler must accept null. When
                // several edges come back, only the first is used.
                if (edgeList.isEmpty()) {
                    view.onLoadEdgeFailure(null);
                } else {
                    view.onLoadEdgeSuccess(edgeList.get(0), refreshEdgeList, clearAllVertex, retainVertexList);
                }
            }

            @Override
            void failure(String error) {
                view.onLoadEdgeFailure(error);
            }
        });
    }

    @Override
    public void addVertexRecord(String vertexId, List<String> imageIdList, long createTime, boolean force) {
        model.addVertexRecord(vertexId, imageIdList, createTime, force, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexRecordEntity>> response) {
                view.onAddVertexRecordSuccess(response.data.entity);
            }

            @Override
            void failure(String error) {
                view.onAddVertexRecordFailure(error);
            }
        });
    }

    /**
     * The favorite chain is found first; its children are then loaded as the favorite edges.
     */
    @Override
    public void loadFavoriteEdgeList(boolean refreshEdgeList) {
        model.loadFavoriteEdgeList(new ViewCallback<CommonResponse<CommonResponseBody<EdgeEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<EdgeEntity>> response) {
                // A LinkedHashSet merges the child ids of all chains, dropping duplicates but
                // keeping first-seen order, so chains [a, b] and [b, c] give [a, b, c].
                Set<String> childIdSet = new LinkedHashSet<>();
                if (ObjectUtils.isNotEmpty(response.data.list)) {
                    Stream.of(response.data.list)
                            .filter(chain -> ObjectUtils.isNotEmpty(chain.childIdList))
                            .forEach(chain -> childIdSet.addAll(chain.childIdList));
                }
                // With no child ids, the second request is skipped and the view gets an empty list
                // as a success.
                if (childIdSet.isEmpty()) {
                    view.onLoadFavoriteEdgeListSuccess(new ArrayList<>(), refreshEdgeList);
                    return;
                }
                // The second load passes false for loadEdgeList's flag. Its failure goes to the
                // same view method as a failed first step, so the view cannot tell which step
                // failed.
                model.loadEdgeList(new ArrayList<>(childIdSet), false, new ViewCallback<CommonResponse<CommonResponseBody<EdgeEntity>>>() {
                    @Override
                    void success(CommonResponse<CommonResponseBody<EdgeEntity>> edgeResponse) {
                        view.onLoadFavoriteEdgeListSuccess(toVertexWrapperEntityList(edgeResponse.data.list), refreshEdgeList);
                    }

                    @Override
                    void failure(String error) {
                        view.onLoadFavoriteEdgeListFailure(error);
                    }
                });
            }

            @Override
            void failure(String error) {
                view.onLoadFavoriteEdgeListFailure(error);
            }
        });
    }

    /**
     * Whether the first vertex already has a favorite record is checked before the request, and
     * handed to the view with the result.
     */
    @Override
    public void addVertexToFavorite(List<VertexWrapperEntity> edgeList, String edgeId, VertexWrapperEntity edge, boolean clearAllVertex) {
        // edgeList must be non-empty, since get(0) throws on an empty list. The model call sits
        // inside the check's callback, so a slow check delays the request itself.
        VertexRecordListHelper.checkIfFavoriteRecordExistAsync(edgeList.get(0).id, exist ->
                model.addVertexToFavorite(edgeList, edgeId, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
                    @Override
                    void success(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
                        view.onAddVertexToFavoriteSuccess(response.data.list, exist, edge, clearAllVertex);
                    }

                    @Override
                    void failure(String error) {
                        view.onAddVertexToFavoriteFailure(error);
                    }
                }));
    }

    @Override
    public void removeVertexFromFavorite(String vertexId) {
        model.removeVertexFromFavorite(vertexId, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
                // As in removeEdge, both the entity and the list of the response body go to the
                // view.
                view.onRemoveVertexFromFavoriteSuccess(response.data.entity, response.data.list);
            }

            @Override
            void failure(String error) {
                view.onRemoveVertexFromFavoriteFailure(error);
            }
        });
    }

    @Override
    public void updateVertexRecord(String recordId, String recordContent, List<String> imageIdList) {
        model.updateVertexRecord(recordId, recordContent, imageIdList, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexRecordEntity>> response) {
                view.onUpdateVertexRecordSuccess(response.data.entity);
            }

            @Override
            void failure(String error) {
                view.onUpdateVertexRecordFailure(error);
            }
        });
    }

    /**
     * Only the donee list and the first flag (remove donees) are sent; all flags come back with
     * the result, and all but the third with a failure.
     */
    @Override
    public void updateVertex(String vertexId, List<String> vertexTypeIdList, boolean isFirstPage, boolean isUpdateName, boolean isUpdateDescription, boolean isUpdateType, boolean isUpdateIcon) {
        // vertexId is handed back only on failure; on success the view gets the response entity
        // instead.
        model.updateVertex(vertexId, vertexTypeIdList, isFirstPage, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
                view.onUpdateVertexSuccess(response.data.entity, vertexTypeIdList, isFirstPage, isUpdateName, isUpdateDescription, isUpdateType, isUpdateIcon);
            }

            @Override
            void failure(String error) {
                view.onUpdateVertexFailure(error, isFirstPage, isUpdateName, isUpdateType, isUpdateIcon, vertexId);
            }
        });
    }

    @Override
    public void addVertexList(List<String> vertexNameList, String createTimeNodeId) {
        // createTimeNodeId goes to the model with the names, and the view gets the returned list.
        model.addVertexList(vertexNameList, createTimeNodeId, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
                view.onAddVertexListSuccess(response.data.list);
            }

            @Override
            void failure(String error) {
                view.onAddVertexListFailure(error);
            }
        });
    }

    @Override
    public void addVertexHistoryList(PureVertexEntity currentVertex, List<PureVertexEntity> historyVertexList) {
        model.addVertexHistoryList(currentVertex, historyVertexList, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
                view.onAddVertexHistoryListSuccess(response.data.list);
            }

            @Override
            void failure(String error) {
                view.onAddVertexHistoryListFailure(error);
            }
        });
    }

    @Override
    public void deleteVertexHistoryList(List<String> deletedVertexIdList) {
        model.deleteVertexHistoryList(deletedVertexIdList, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
                // Same result shape as deleteVertexList: the requested ids, the returned list, and
                // the flattened children.
                view.onDeleteVertexHistoryListSuccess(deletedVertexIdList, response.data.list, flatten(response.data));
            }

            @Override
            void failure(String error) {
                view.onDeleteVertexHistoryListFailure(error);
            }
        });
    }

    @Override
    public void updateVertexRecordList(String recordId, List<String> vertexIdList) {
        model.updateVertexRecordList(recordId, vertexIdList, new ViewCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>>() {
            @Override
            void success(CommonResponse<CommonResponseBody<PureVertexRecordEntity>> response) {
                view.onUpdateVertexRecordListSuccess(response.data.list);
            }

            @Override
            void failure(String error) {
                view.onUpdateVertexRecordListFailure(error);
            }
        });
    }
}
