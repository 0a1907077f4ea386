/*
 * Serves follow records from the local Realm database in the shape of a network response.
 * fetchFromLocal copies the query fields of a GetPelbeTixListRequestBody onto an example Realm
 * entity and runs an asynchronous find transaction through FollowRepository. The fetch callback
 * hands the result to postFetchTask, which wraps it in a SendResponseTask run through
 * RxUtils.runAsync, and that task finally calls the listener. buildQueryCondition only renders the
 * filter as a readable string for logging. One shared instance is obtained through getInstance.
 */
package app.pelbetix.sync;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.follow.model.entity.RealmPelbeTixEntity;
import com.selvotra.data.center.vertex.follow.model.request.GetPelbeTixListRequestBody;
import com.selvotra.utils.LogUtils;

import app.rxutil.RxUtils;
import app.net.errors.BaseCallback;
import app.vertex.sync2.FollowErrorCallback;
import app.vertex.sync2.FollowFindAllTransaction;
import app.vertex.sync2.FollowRepository;
import app.vertex.sync2.FollowSuccessCallback;
import app.request.BaseRequest;
import app.util2.StringUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 关注顶点本地远程数据源仓库
 */
public class LocalPelbeTixRepository extends BaseRequest<CommonResponse<CommonResponseBody<PurePelbeTixEntity>>> {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile LocalPelbeTixRepository instance = null;
    public static final String TAG12 = "g";

    /**
     * The first null check avoids locking once the instance exists, and the second check inside
     * the lock stops two threads that both saw null from creating two instances.
     */
    public static LocalPelbeTixRepository getInstance() {
        if (instance == null) {
            synchronized (LocalPelbeTixRepository.class) {
                if (instance == null) {
                    instance = new LocalPelbeTixRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public void fetchFromLocal(final String actionUrl, final String options, final boolean checkCache, final Object filter, boolean isBckHndl, final BaseCallback<CommonResponse<CommonResponseBody<PurePelbeTixEntity>>> listener) {
        final Map<String, Object> header = buildParams(checkCache, filter, true, true);
        final String absoluteUrl = buildUrl(actionUrl, header);


        // 打印请求条件
        String queryCondition = buildQueryCondition(filter);
        // For a filter of any other type the condition is null and the log shows "[ null ]".
        LogUtils.log(Log.WARN, TAG12, "fetchFromLocal: queryCondition=[ " + queryCondition + " ]");

        // Only a GetPelbeTixListRequestBody filter is served. Any other filter returns without
        // ever calling the listener.
        if (filter instanceof GetPelbeTixListRequestBody) {


            final GetPelbeTixListRequestBody getPelbeTixListRequestBody = (GetPelbeTixListRequestBody) filter;

            // The example entity carries every query field of the request, including empty ones,
            // and is passed with the fuzzy flag to FollowFindAllTransaction, which performs the
            // match.
            RealmPelbeTixEntity example = new RealmPelbeTixEntity();
            {
                example.realmSet$followId(getPelbeTixListRequestBody.followId);
                example.realmSet$vertexId(getPelbeTixListRequestBody.vertexId);
                example.realmSet$owner(getPelbeTixListRequestBody.owner);
                example.realmSet$org(getPelbeTixListRequestBody.org);
                example.realmSet$sortKey(getPelbeTixListRequestBody.sortKey);
                example.realmSet$createTime(getPelbeTixListRequestBody.createTime);
                example.realmSet$updateTime(getPelbeTixListRequestBody.updateTime);

            }
            FollowRepository followRepository = FollowRepository.getInstance();
            boolean fuzzy = getPelbeTixListRequestBody.fuzzy;
            // The listener is not called from inside this callback; postFetchTask moves that call
            // into a SendResponseTask run through RxUtils.runAsync.
            FollowRepository.FetchCallback fetchCallback = new FollowRepository.FetchCallback() {
                @Override
                public void onFetch(boolean success, List<PurePelbeTixEntity> list, String errorMessage, Throwable throwable) {
                    postFetchTask(LocalPelbeTixRepository.this, success, list, listener);
                }
            };
            // The start time goes to both completion callbacks, the same Realm instance goes to
            // both as well, and resultList is given to the transaction and the success callback
            // alike.
            long nanoTime = System.nanoTime();
            Realm realm = Realm.getDefaultInstance();
            ArrayList resultList = new ArrayList<>();
            // executeTransactionAsync returns at once, so fetchFromLocal delivers nothing
            // synchronously and the listener is reached later through one of the two completion
            // callbacks.
            realm.executeTransactionAsync(new FollowFindAllTransaction(followRepository, example, fuzzy, resultList),
                    new FollowSuccessCallback(followRepository, nanoTime, realm, fetchCallback, resultList),
                    new FollowErrorCallback(followRepository, nanoTime, realm, fetchCallback));

        }

    }

    /**
     * Static bridge used by the fetch callback; the repository argument is passed to
     * SendResponseTask, which does not keep it.
     */
    public static void postFetchTask(LocalPelbeTixRepository repository, boolean success, List items, BaseCallback listener) {
        RxUtils.runAsync(new SendResponseTask(repository, success, items, listener));
    }

    /**
     * Only builds the parameters and logs the condition; nothing is fetched here and the listener
     * is never called.
     */
    @Override
    public void fetchRemote(final String url, final String action, final boolean hasQuery, final Object postBody, final BaseCallback<CommonResponse<CommonResponseBody<PurePelbeTixEntity>>> listener) {
        buildUrl(url, buildParams(hasQuery, postBody, true, true));
        // 打印请求条件
        String queryCondition = buildQueryCondition(postBody);
        LogUtils.log(Log.WARN, TAG12, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");
    }

    // 构建请求条件日志
    @Override
    public String buildQueryCondition(Object postBody) {
        // Renders the filter as conditions joined by " and ", for logging only. String fields
        // appear only when non-empty, createTime only when above zero, updateTime when zero or
        // more, and the three flags always. Example: followId "a", the other strings empty, both
        // times 0 and all flags false gives "followId = 'a' and updateTime = '0' and fuzzy =
        // 'false' and onlyOwn = 'false' and exactOwner = 'false'".
        StringBuilder query2LogStringBuilder = new StringBuilder();

        if (postBody instanceof GetPelbeTixListRequestBody) {

            // 条件查询id
            final GetPelbeTixListRequestBody getPelbeTixListRequestBody = (GetPelbeTixListRequestBody) postBody;

            {
                final String followId = getPelbeTixListRequestBody.followId;

                if (!StringUtils.isEmpty(followId)) {
                    // The separator goes in only when something was already appended, so the first
                    // condition has no leading " and "; every block below repeats this check.
                    if (query2LogStringBuilder.length() > 0) {
                        query2LogStringBuilder.append(" and ");
                    }
                    query2LogStringBuilder.append("followId = '");
                    query2LogStringBuilder.append(followId);
                    query2LogStringBuilder.append("'");
                }
            }


            {
                final String vertexId = getPelbeTixListRequestBody.vertexId;

                if (!StringUtils.isEmpty(vertexId)) {
                    if (query2LogStringBuilder.length() > 0) {
                        query2LogStringBuilder.append(" and ");
                    }
                    query2LogStringBuilder.append("vertexId = '");
                    query2LogStringBuilder.append(vertexId);
                    query2LogStringBuilder.append("'");
                }
            }

            {
                final String owner = getPelbeTixListRequestBody.owner;

                if (!StringUtils.isEmpty(owner)) {
                    if (query2LogStringBuilder.length() > 0) {
                        query2LogStringBuilder.append(" and ");
                    }
                    query2LogStringBuilder.append("owner = '");
                    query2LogStringBuilder.append(owner);
                    query2LogStringBuilder.append("'");
                }
            }

            {
                final String org = getPelbeTixListRequestBody.org;

                if (!StringUtils.isEmpty(org)) {
                    if (query2LogStringBuilder.length() > 0) {
                        query2LogStringBuilder.append(" and ");
                    }
                    query2LogStringBuilder.append("org = '");
                    query2LogStringBuilder.append(org);
                    query2LogStringBuilder.append("'");
                }
            }

            {
                final String sortKey = getPelbeTixListRequestBody.sortKey;

                if (!StringUtils.isEmpty(sortKey)) {
                    if (query2LogStringBuilder.length() > 0) {
                        query2LogStringBuilder.append(" and ");
                    }
                    query2LogStringBuilder.append("sortKey = '");
                    query2LogStringBuilder.append(sortKey);
                    query2LogStringBuilder.append("'");
                }
            }

            {
                final long createTime = getPelbeTixListRequestBody.createTime;

                // A createTime of zero is treated as unset and left out.
                if (createTime > 0) {
                    if (query2LogStringBuilder.length() > 0) {
                        query2LogStringBuilder.append(" and ");
                    }
                    query2LogStringBuilder.append("createTime = '");
                    query2LogStringBuilder.append(createTime);
                    query2LogStringBuilder.append("'");
                }
            }

            {

                final long updateTime = getPelbeTixListRequestBody.updateTime;

                // Unlike createTime, an updateTime of zero is still logged; only negative values
                // are skipped.
                if (updateTime >= 0) {
                    if (query2LogStringBuilder.length() > 0) {
                        query2LogStringBuilder.append(" and ");
                    }
                    query2LogStringBuilder.append("updateTime = '");
                    query2LogStringBuilder.append(updateTime);
                    query2LogStringBuilder.append("'");
                }
            }


            {
                final boolean fuzzy = getPelbeTixListRequestBody.fuzzy;

                // The boolean flags have no unset state and are appended unconditionally, so any
                // GetPelbeTixListRequestBody yields a non-empty string.
                if (query2LogStringBuilder.length() > 0) {
                    query2LogStringBuilder.append(" and ");
                }
                query2LogStringBuilder.append("fuzzy = '");
                query2LogStringBuilder.append(fuzzy);
                query2LogStringBuilder.append("'");
            }


            {
                final boolean onlyOwn = getPelbeTixListRequestBody.onlyOwn;

                if (query2LogStringBuilder.length() > 0) {
                    query2LogStringBuilder.append(" and ");
                }
                query2LogStringBuilder.append("onlyOwn = '");
                query2LogStringBuilder.append(onlyOwn);
                query2LogStringBuilder.append("'");
            }

            {
                final boolean exactOwner = getPelbeTixListRequestBody.exactOwner;


                if (query2LogStringBuilder.length() > 0) {
                    query2LogStringBuilder.append(" and ");
                }
                query2LogStringBuilder.append("exactOwner = '");
                query2LogStringBuilder.append(exactOwner);
                query2LogStringBuilder.append("'");

            }

        }

        // Null comes back only when the filter is not a GetPelbeTixListRequestBody, since the flag
        // blocks always append for that type.
        String queryCondition = query2LogStringBuilder.length() > 0 ? query2LogStringBuilder.toString() : null;
        return queryCondition;
    }
}
