/*
 * Answers vertex list queries from the local Realm database, while remote fetching only builds and
 * logs the query. fetchFromLocal copies a GetVertexListRequestBody into a RealmVertexEntity
 * template and runs an asynchronous Realm transaction. That is ChildVertexFinder when findParent
 * is set, otherwise VertexFindAllTransaction with every filter flag. Both paths share a fresh
 * result list and a start time with their success and error callbacks, which report through a
 * LocalFetchCallback holding the caller's callback. buildQueryCondition renders the same request
 * as a condition string used for logging and for that callback, and postFetch wraps a result in
 * FetchResultTask and runs it asynchronously.
 */
package app.vertex.sync;

import android.util.Log;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.request.GetVertexListRequestBody;
import com.selvotra.utils.LogUtils;

import app.util.AppUtils;
import app.net.errors.BaseCallback;
import app.request.BaseRequest;
import app.rxutil.RxUtils;
import app.util.text.StringHelper;
import app.util2.StringUtils;
import app.vertex.sync2.ChildVertexFinder;
import app.vertex.sync2.VertexFailureCallback;
import app.vertex.sync2.VertexFindAllTransaction;
import app.vertex.sync2.VertexFindAllSuccessCallback;
import app.vertex.sync2.WriteErrorCallback;
import app.vertex.sync2.WriteSuccessCallback;
import app.vertex.sync2.RealmVertexSync;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RealmVertexRepository extends BaseRequest<CommonResponse<CommonResponseBody<PureVertexEntity>>> {
    public static final String TAG10 = "r";
    public static volatile RealmVertexRepository instance = null;

    /**
     * Wraps success and list in a FetchResultTask and hands it to RxUtils.runAsync; the callback
     * then receives code 200 with the list or code 4000.
     */
    public static void postFetch(RealmVertexRepository repository, boolean success, List list, BaseCallback callback) {
        RxUtils.runAsync(new FetchResultTask(repository, success, list, callback));
    }

    @Override
    public void fetchFromLocal(String url, String cacheKey, boolean must, Object data, boolean initCategoryVersion, BaseCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        // url is replaced by the built URL, which later reaches LocalFetchCallback as its request.
        Map params = buildParams(must, data, true, true);
        url = buildUrl(url, params);
        // Computed before the type check; for a GetVertexListRequestBody it is never null, because
        // the flag clauses are always appended.
        String queryCondition = buildQueryCondition(data);
        LogUtils.log(Log.WARN, TAG10, StringHelper.newBuilderThree("fetchFromLocal: queryCondition=[ ", queryCondition, " ]"));
        // Only a GetVertexListRequestBody starts a query; for any other data, including null,
        // nothing runs and callback is never called.
        if (data instanceof GetVertexListRequestBody) {
            GetVertexListRequestBody getVertexListRequestBody = (GetVertexListRequestBody) data;
            // The request's field values are copied into a RealmVertexEntity through the Realm
            // accessors, so the transactions receive one entity instead of the body; flags,
            // orgList and sortConfig go as separate arguments.
            RealmVertexEntity entity = new RealmVertexEntity();
            entity.realmSet$id(getVertexListRequestBody.id);
            entity.realmSet$owner(getVertexListRequestBody.owner);
            entity.realmSet$org(getVertexListRequestBody.org);
            entity.realmSet$creator(getVertexListRequestBody.creator);
            entity.realmSet$env(getVertexListRequestBody.env);
            entity.realmSet$name(getVertexListRequestBody.name);
            entity.realmSet$typ(getVertexListRequestBody.typ);
            entity.realmSet$data(getVertexListRequestBody.data);
            entity.realmSet$sharedCount(getVertexListRequestBody.sharedCount);
            entity.realmSet$version(getVertexListRequestBody.version);
            entity.realmSet$updateTime(getVertexListRequestBody.updateTime);
            entity.realmSet$sharedTime(getVertexListRequestBody.sharedTime);
            // The same RealmVertexSync instance is given to the transaction and both callbacks of
            // whichever branch runs.
            RealmVertexSync instance = RealmVertexSync.getInstance();
            boolean fuzzy = getVertexListRequestBody.fuzzy;
            boolean requireHasChildren = getVertexListRequestBody.requireHasChildren;
            boolean findParent = getVertexListRequestBody.findParent;
            boolean relevantToMe = getVertexListRequestBody.relevantToMe;
            boolean onlyOwn = getVertexListRequestBody.onlyOwn;
            boolean findIsolated = getVertexListRequestBody.findIsolated;
            List<String> orgList = getVertexListRequestBody.orgList;
            boolean findByOrg = getVertexListRequestBody.findByOrg;
            boolean findFavoriteOrHasChild = getVertexListRequestBody.findFavoriteOrHasChild;
            int sortConfig = getVertexListRequestBody.sortConfig;
            // initCategoryVersion becomes notifyOnEmpty, and the condition string travels as
            // keyword.
            RealmVertexSync.ValueHolderCallback valueHolderCallback = new LocalFetchCallback(this, url, queryCondition, callback, initCategoryVersion);
            // With findParent set, only the template entity reaches ChildVertexFinder; fuzzy,
            // requireHasChildren and the other flags read above take no part.
            if (findParent) {
                // The start time and the default Realm are handed to both callbacks; one of them
                // runs when the asynchronous transaction finishes, and the fetch result reaches
                // valueHolderCallback through it.
                long nanoTime = System.nanoTime();
                io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                // A new list per call: the transaction fills it and the success callback reads it,
                // so it must not be shared between fetches.
                ArrayList list = new ArrayList<>();
                realm.executeTransactionAsync(new ChildVertexFinder(instance, entity, list),
                        new WriteSuccessCallback(instance, nanoTime, realm, valueHolderCallback, list),
                        new WriteErrorCallback(instance, nanoTime, realm, valueHolderCallback));
            } else {
                // Without findParent, every filter flag, orgList and sortConfig go to
                // VertexFindAllTransaction with the template.
                long nanoTime = System.nanoTime();
                io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                ArrayList list = new ArrayList<>();
                realm.executeTransactionAsync(new VertexFindAllTransaction(instance, entity, fuzzy, requireHasChildren, relevantToMe, onlyOwn,
                                findIsolated, orgList, findByOrg, findFavoriteOrHasChild, sortConfig, list),
                        new VertexFindAllSuccessCallback(instance, nanoTime, realm, valueHolderCallback, list),
                        new VertexFailureCallback(instance, nanoTime, realm, valueHolderCallback));
            }
        }
    }

    /**
     * Builds the URL and condition and logs the condition only; no request is sent and callback is
     * never called.
     */
    @Override
    public void fetchRemote(String url, String cacheKey, boolean must, Object data, BaseCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        Map params = buildParams(must, data, true, true);
        url = buildUrl(url, params);
        String queryCondition = buildQueryCondition(data);
        LogUtils.log(Log.WARN, TAG10, StringHelper.newBuilderThree("fetchFromRemote: queryCondition=[ ", queryCondition, " ]"));
    }

    /**
     * Joins one clause per criterion with " and ". Only a GetVertexListRequestBody yields clauses;
     * any other object returns null.
     */
    @Override
    public String buildQueryCondition(Object obj) {
        StringBuilder builder = new StringBuilder();
        if (obj instanceof GetVertexListRequestBody) {
            GetVertexListRequestBody getVertexListRequestBody = (GetVertexListRequestBody) obj;
            // The eight string fields are added in fixed order, each only when StringUtils.isEmpty
            // rejects it, in the form name = 'value'.
            if (!StringUtils.isEmpty(getVertexListRequestBody.id)) {
                if (builder.length() > 0) {
                    builder.append(" and ");
                }
                builder.append("id = '");
                builder.append(getVertexListRequestBody.id);
                builder.append("'");
            }
            if (!StringUtils.isEmpty(getVertexListRequestBody.owner)) {
                if (builder.length() > 0) {
                    builder.append(" and ");
                }
                builder.append("owner = '");
                builder.append(getVertexListRequestBody.owner);
                builder.append("'");
            }
            if (!StringUtils.isEmpty(getVertexListRequestBody.org)) {
                if (builder.length() > 0) {
                    builder.append(" and ");
                }
                builder.append("org = '");
                builder.append(getVertexListRequestBody.org);
                builder.append("'");
            }
            if (!StringUtils.isEmpty(getVertexListRequestBody.creator)) {
                if (builder.length() > 0) {
                    builder.append(" and ");
                }
                builder.append("creator = '");
                builder.append(getVertexListRequestBody.creator);
                builder.append("'");
            }
            if (!StringUtils.isEmpty(getVertexListRequestBody.env)) {
                if (builder.length() > 0) {
                    builder.append(" and ");
                }
                builder.append("env = '");
                builder.append(getVertexListRequestBody.env);
                builder.append("'");
            }
            if (!StringUtils.isEmpty(getVertexListRequestBody.name)) {
                if (builder.length() > 0) {
                    builder.append(" and ");
                }
                builder.append("name = '");
                builder.append(getVertexListRequestBody.name);
                builder.append("'");
            }
            if (!StringUtils.isEmpty(getVertexListRequestBody.typ)) {
                if (builder.length() > 0) {
                    builder.append(" and ");
                }
                builder.append("typ = '");
                builder.append(getVertexListRequestBody.typ);
                builder.append("'");
            }
            if (!StringUtils.isEmpty(getVertexListRequestBody.data)) {
                if (builder.length() > 0) {
                    builder.append(" and ");
                }
                builder.append("data = '");
                builder.append(getVertexListRequestBody.data);
                builder.append("'");
            }
            // version, updateTime and sharedCount are added when zero or more, so a negative value
            // leaves the field out; version 3 gives version = '3'.
            if (getVertexListRequestBody.version >= 0) {
                if (builder.length() > 0) {
                    builder.append(" and ");
                }
                builder.append("version = '");
                builder.append(getVertexListRequestBody.version);
                builder.append("'");
            }
            if (getVertexListRequestBody.updateTime >= 0) {
                if (builder.length() > 0) {
                    builder.append(" and ");
                }
                builder.append("updateTime = '");
                builder.append(getVertexListRequestBody.updateTime);
                builder.append("'");
            }
            if (getVertexListRequestBody.sharedCount >= 0) {
                if (builder.length() > 0) {
                    builder.append(" and ");
                }
                builder.append("sharedCount = '");
                builder.append(getVertexListRequestBody.sharedCount);
                builder.append("'");
            }
            // idList values are written without quotes; for ["a", "b"] the clause is id in(a, b)
            // followed by a space, so the next join produces two spaces before and.
            List<String> idList = getVertexListRequestBody.idList;
            if (AppUtils.isNotEmpty(idList)) {
                if (builder.length() > 0) {
                    builder.append(" and ");
                }
                builder.append("id in");
                for (int i = 0; i < idList.size(); i++) {
                    if (i == 0) {
                        builder.append("(");
                    }
                    builder.append(idList.get(i));
                    if (i != idList.size() - 1) {
                        builder.append(", ");
                    } else {
                        builder.append(") ");
                    }
                }
            }
            // The flag clauses from here on are always appended, so the builder is non-empty from
            // this point and each later length check is true. With no other criteria, all flags
            // false and sortConfig 0, the result starts fuzzy = 'false' and ends sortConfig = '0'.
            if (builder.length() > 0) {
                builder.append(" and ");
            }
            // This first flag still needs the length check above, because with no earlier clause
            // it must start the string without a leading and.
            builder.append("fuzzy = '");
            builder.append(getVertexListRequestBody.fuzzy);
            builder.append("'");
            if (builder.length() > 0) {
                builder.append(" and ");
            }
            builder.append("requireHasChildren = '");
            builder.append(getVertexListRequestBody.requireHasChildren);
            builder.append("'");
            if (builder.length() > 0) {
                builder.append(" and ");
            }
            builder.append("findParent = '");
            builder.append(getVertexListRequestBody.findParent);
            builder.append("'");
            if (builder.length() > 0) {
                builder.append(" and ");
            }
            builder.append("relevantToMe = '");
            builder.append(getVertexListRequestBody.relevantToMe);
            builder.append("'");
            if (builder.length() > 0) {
                builder.append(" and ");
            }
            builder.append("onlyOwn = '");
            builder.append(getVertexListRequestBody.onlyOwn);
            builder.append("'");
            if (builder.length() > 0) {
                builder.append(" and ");
            }
            builder.append("findIsolated = '");
            builder.append(getVertexListRequestBody.findIsolated);
            builder.append("'");
            // orgList is rendered like idList, e.g. ["o1"] gives org in(o1) with a trailing space.
            List<String> orgList = getVertexListRequestBody.orgList;
            if (AppUtils.isNotEmpty(orgList)) {
                if (builder.length() > 0) {
                    builder.append(" and ");
                }
                builder.append("org in");
                for (int i2 = 0; i2 < orgList.size(); i2++) {
                    if (i2 == 0) {
                        builder.append("(");
                    }
                    builder.append(orgList.get(i2));
                    if (i2 != orgList.size() - 1) {
                        builder.append(", ");
                    } else {
                        builder.append(") ");
                    }
                }
            }
            if (builder.length() > 0) {
                builder.append(" and ");
            }
            builder.append("findFavoriteOrHasChild = '");
            builder.append(getVertexListRequestBody.findFavoriteOrHasChild);
            builder.append("'");
            if (builder.length() > 0) {
                builder.append(" and ");
            }
            // sortConfig is an int but is quoted like the other values, e.g. sortConfig = '2'.
            builder.append("sortConfig = '");
            builder.append(getVertexListRequestBody.sortConfig);
            builder.append("'");
        }
        // A null return happens only when obj is not a GetVertexListRequestBody.
        return builder.length() > 0 ? builder.toString() : null;
    }


    /**
     * Carries what RealmVertexSync.fetchFromLocal needs to report a local vertex query: the
     * request and condition it checks with isNeedRefresh, the caller's callback, and whether an
     * empty result is still reported.
     */
    public static class LocalFetchCallback implements RealmVertexSync.ValueHolderCallback {
        /**
         * The repository that built this callback.
         */
        public final RealmVertexRepository fetcher;
        /**
         * Holds the built URL from fetchFromLocal.
         */
        public final String request;
        /**
         * Holds the condition from buildQueryCondition.
         */
        public final String keyword;
        public final BaseCallback callback;
        /**
         * Set from the initCategoryVersion argument of fetchFromLocal.
         */
        public final boolean notifyOnEmpty;

        public LocalFetchCallback(RealmVertexRepository fetcher, String request, String keyword, BaseCallback callback,
                                  boolean notifyOnEmpty) {
            this.fetcher = fetcher;
            this.request = request;
            this.keyword = keyword;
            this.callback = callback;
            this.notifyOnEmpty = notifyOnEmpty;
        }
    }
}
