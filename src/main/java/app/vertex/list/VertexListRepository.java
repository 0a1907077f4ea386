/*
 * Serves vertex list requests either from local history storage or from the network, behind one
 * lazily created shared instance. Both fetch paths first build a parameter map and a textual
 * condition from the request body. The local path copies the body's fields into a
 * RealmVertexHistoryEntity and hands it, with the body's flags, to VertexHistoryQueries, which
 * reports through a FetchListener. The remote path posts the parameter map to the route through
 * CommonServiceModel. dispatchRequest separately lets a caller deliver an already known result
 * asynchronously through VertexListFetchTask.
 */
package app.vertex.list;

import android.util.Log;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.GetVertexListRequestBody;
import com.selvotra.utils.LogUtils;

import app.request.BaseRequest;
import app.net.errors.BaseCallback;
import app.rxutil.RxUtils;
import app.util.AppUtils.CollectionUtils;
import app.util.text.StringHelper;
import app.util2.StringUtils;
import app.vertex.sync2.VertexHistoryQueries;

import java.util.List;
import java.util.Map;

/**
 * Vertex list request. The local path queries history vertices through VertexHistoryQueries, and both
 * paths log the condition built from the body.
 */
public class VertexListRepository extends BaseRequest<CommonResponse<CommonResponseBody<PureVertexEntity>>> {
    public static final String TAG = "a";
    public static volatile VertexListRepository instance;

    /**
     * Double-checked locking on the volatile field: readers skip the lock once the instance
     * exists, and the inner check keeps two racing threads from creating two instances.
     */
    public static VertexListRepository getInstance() {
        if (instance == null) {
            synchronized (VertexListRepository.class) {
                if (instance == null) {
                    instance = new VertexListRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Wraps a ready result in a VertexListFetchTask and schedules it through RxUtils.runAsync, so
     * the callback runs later rather than inside this call. Passing false yields a response with
     * code 4000 and no list.
     */
    public static void dispatchRequest(VertexListRepository vertexListRepository, boolean success, List<PureVertexEntity> list, BaseCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> baseCallback) {
        RxUtils.runAsync(new VertexListFetchTask(vertexListRepository, success, list, baseCallback));
    }

    @Override
    public void fetchFromLocal(String route, String packageName, boolean useCommonParams, Object body, boolean fromCache, BaseCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        Map<String, Object> map = buildParams(useCommonParams, body, true, true);

        String url = buildUrl(route, map);

        // The condition is computed for any body, but only a GetVertexListRequestBody yields
        // non-null text. That text also becomes the FetchListener key below.
        String sqlCondition = buildQueryCondition(body);

        LogUtils.log(Log.WARN, TAG, StringHelper.newBuilderThree("fetchFromLocal: queryCondition=[ ", sqlCondition, " ]"));

        // For any other body type no query runs, so this method never calls the callback.
        if (body instanceof GetVertexListRequestBody) {
            GetVertexListRequestBody requestBody = (GetVertexListRequestBody) body;
            // The entity carries the body's field values into VertexHistoryQueries as a single
            // object instead of twelve separate arguments.
            RealmVertexHistoryEntity historyEntity = new RealmVertexHistoryEntity();
            historyEntity.realmSet$id(requestBody.id);
            historyEntity.realmSet$owner(requestBody.owner);
            historyEntity.realmSet$org(requestBody.org);
            historyEntity.realmSet$creator(requestBody.creator);
            historyEntity.realmSet$env(requestBody.env);
            historyEntity.realmSet$name(requestBody.name);
            historyEntity.realmSet$typ(requestBody.typ);
            historyEntity.realmSet$data(requestBody.data);
            historyEntity.realmSet$sharedCount(requestBody.sharedCount);
            historyEntity.realmSet$version(requestBody.version);
            historyEntity.realmSet$updateTime(requestBody.updateTime);
            historyEntity.realmSet$sharedTime(requestBody.sharedTime);

            VertexHistoryQueries vertexVmHelper = VertexHistoryQueries.getInstance();
            boolean fuzzyMatch = requestBody.fuzzy;
            boolean requireHasChildren = requestBody.requireHasChildren;
            boolean findParent = requestBody.findParent;
            boolean relevantToMe = requestBody.relevantToMe;
            boolean onlyOwn = requestBody.onlyOwn;
            boolean findIsolated = requestBody.findIsolated;
            List<String> idList = requestBody.idList;
            List<String> orgList = requestBody.orgList;
            boolean findByOrg = requestBody.findByOrg;
            boolean findFavoriteOrHasChild = requestBody.findFavoriteOrHasChild;
            // fromCache becomes the listener's shouldPost and the query condition becomes its key,
            // which ties the asynchronous result back to this request's route and callback.
            VertexHistoryQueries.LoadCallback historyListener = new FetchListener(this, route, sqlCondition, fromCache, callback);

            // findParent switches to the child lookup, which takes only the entity, so the fuzzy,
            // ownership, list and org flags are not passed on in that case.
            if (findParent) {
                vertexVmHelper.findChildHistoryVertexAsync(historyEntity, historyListener);
            } else {
                vertexVmHelper.findHistoryVertexAsync(
                        historyEntity, fuzzyMatch, requireHasChildren, relevantToMe, onlyOwn,
                        findIsolated, idList, orgList, findByOrg, findFavoriteOrHasChild, historyListener
                );
            }
        }
    }

    @Override
    public void fetchRemote(String route, String packageName, boolean useCommonParams, Object body, BaseCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        // The request goes out as a post of the parameter map to route, and CommonServiceModel
        // delivers the outcome to callback.
        Map<String, Object> map = buildParams(useCommonParams, body, true, true);

        String url = buildUrl(route, map);

        String sqlCondition = buildQueryCondition(body);

        LogUtils.log(Log.WARN, TAG, StringHelper.newBuilderThree("fetchFromRemote: queryCondition=[ ", sqlCondition, " ]"));
        CommonServiceModel.getInstance().post(route, map, true, callback);
    }







    /**
     * Builds an SQL-like condition from a GetVertexListRequestBody, used for logging and as the
     * local listener's key. Each clause gets a leading " and " only when the builder already has
     * text, so the first clause never does. String fields are written only when
     * StringUtils.isEmpty reports them non-empty, numeric fields only when zero or more, and the
     * five boolean flags always. Any other argument, null included, returns null.
     */
    @Override
    public String buildQueryCondition(Object obj) {
        String condition;

        StringBuilder condition2 = new StringBuilder();

        if (obj instanceof GetVertexListRequestBody) {
            GetVertexListRequestBody body = (GetVertexListRequestBody)obj;
            String id = body.id;
            if (!StringUtils.isEmpty(id)) {
                if (condition2.length() > 0) {
                    condition2.append(" and ");
                }
                condition2.append("id = '").append(id).append("'");
            }

            String owner = body.owner;
            if (!StringUtils.isEmpty(owner)) {
                if (condition2.length() > 0) {
                    condition2.append(" and ");
                }
                condition2.append("owner = '").append(owner).append("'");
            }

            String org = body.org;
            if (!StringUtils.isEmpty(org)) {
                if (condition2.length() > 0) {
                    condition2.append(" and ");
                }
                condition2.append("org = '").append(org).append("'");
            }

            String creator = body.creator;
            if (!StringUtils.isEmpty(creator)) {
                if (condition2.length() > 0) {
                    condition2.append(" and ");
                }
                condition2.append("creator = '").append(creator).append("'");
            }

            String env = body.env;
            if (!StringUtils.isEmpty(env)) {
                if (condition2.length() > 0) {
                    condition2.append(" and ");
                }
                condition2.append("env = '").append(env).append("'");
            }

            String name = body.name;
            if (!StringUtils.isEmpty(name)) {
                if (condition2.length() > 0) {
                    condition2.append(" and ");
                }
                condition2.append("name = '").append(name).append("'");
            }

            String typ = body.typ;
            if (!StringUtils.isEmpty(typ)) {
                if (condition2.length() > 0) {
                    condition2.append(" and ");
                }
                condition2.append("typ = '").append(typ).append("'");
            }

            String data = body.data;
            if (!StringUtils.isEmpty(data)) {
                if (condition2.length() > 0) {
                    condition2.append(" and ");
                }

                condition2.append("data = '").append(data).append("'");
            }

            // A negative value such as -1 leaves the field out, while zero is still written, as
            // version = '0'.
            long version = body.version;
            if (version >= 0) {
                if (condition2.length() > 0) {
                    condition2.append(" and ");
                }

                condition2.append("version = '").append(version).append("'");
            }

            long updatedTime = body.updateTime;
            if (updatedTime >= 0) {
                if (condition2.length() > 0) {
                    condition2.append(" and ");
                }

                condition2.append("updateTime = '").append(updatedTime).append("'");
            }

            int sharedCount = body.sharedCount;
            if (sharedCount >= 0) {
                if (condition2.length() > 0) {
                    condition2.append(" and ");
                }

                condition2.append("sharedCount = '").append(sharedCount).append("'");
            }

            // Ids are written without quotes: ["a", "b"] becomes id in(a, b) with a trailing
            // space, and a single id gives id in(a) with the same trailing space.
            List<String> idList = body.idList;
            if (CollectionUtils.isNotEmpty(idList)) {
                if (condition2.length() > 0) {
                    condition2.append(" and ");
                }
                condition2.append("id in");

                // The opening parenthesis goes in at index 0 and the closing one at the last
                // index, so a one-element list hits both in the same pass.
                for (int i = 0; i < idList.size(); ++i) {
                    if (i == 0) {
                        condition2.append("(");
                    }

                    String objID = idList.get(i);
                    condition2.append(objID);

                    if (i != (idList.size() - 1)) {
                        condition2.append(", ");
                    } else {
                        condition2.append(") ");
                    }
                }
            }

            // From here on every clause is written unconditionally, so for this body type the
            // result is never null. Example: owner "u1", version, updateTime and sharedCount all
            // -1, no ids and all flags false gives owner = 'u1' and fuzzy = 'false' and
            // requireHasChildren = 'false' and findParent = 'false' and relevantToMe = 'false' and
            // onlyOwn = 'false'.
            boolean fuzzyMatch = body.fuzzy;
            if (condition2.length() > 0) {
                condition2.append(" and ");
            }

            condition2.append("fuzzy = '").append(fuzzyMatch).append("'");

            boolean requireHasChildren = body.requireHasChildren;
            if (condition2.length() > 0) {
                condition2.append(" and ");
            }

            condition2.append("requireHasChildren = '").append(requireHasChildren).append("'");

            boolean findParent = body.findParent;
            if (condition2.length() > 0) {
                condition2.append(" and ");
            }

            condition2.append("findParent = '").append(findParent).append("'");

            boolean relevantToMe = body.relevantToMe;
            if (condition2.length() > 0) {
                condition2.append(" and ");
            }

            condition2.append("relevantToMe = '").append(relevantToMe).append("'");

            boolean onlyOwn = body.onlyOwn;
            if (condition2.length() > 0) {
                condition2.append(" and ");
            }
            condition2.append("onlyOwn = '").append(onlyOwn).append("'");
        }

        // An empty builder, reached only when obj is not a GetVertexListRequestBody, gives null.
        // findIsolated, findByOrg, findFavoriteOrHasChild, orgList and sharedTime never enter the
        // text, so bodies that differ only in those fields yield the same condition.
        condition = condition2.length() > 0 ? condition2.toString() : null;

        return condition;
    }

    /**
     * Carries what VertexHistoryQueries.fetchFromLocal needs to report a local history query: the
     * route and condition it checks with isNeedRefresh, whether an empty result is posted, and
     * the caller's callback.
     */
    public static class FetchListener implements VertexHistoryQueries.LoadCallback {
        public final VertexListRepository outer;
        public final String route;
        /**
         * When built by fetchFromLocal, key is never null, because the listener is created only
         * for a GetVertexListRequestBody, whose condition always holds the flag clauses.
         */
        public final String key;
        /**
         * Holds fetchFromLocal's fromCache argument unchanged.
         */
        public final boolean shouldPost;
        public final BaseCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> resultCallback;

        /**
         * Stores the arguments only. All fields are final, so a listener cannot be pointed at
         * another route or callback after construction.
         */
        public FetchListener(VertexListRepository outer, String route, String key, boolean shouldPost,
                             BaseCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> resultCallback) {
            this.outer = outer;
            this.route = route;
            this.key = key;
            this.shouldPost = shouldPost;
            this.resultCallback = resultCallback;
        }
    }
}
