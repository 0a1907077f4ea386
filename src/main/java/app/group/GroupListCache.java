/*
 * Answers group list queries from the local Realm store through the same callback type a network
 * fetch uses. fetchFromLocal turns a GetGroupListRequestBody into a RealmGroupEntity template plus
 * three match flags and runs a GroupQueryTransaction asynchronously. Both outcomes are routed
 * through postResult, which schedules a ResponseTask that wraps the list in a CommonResponse.
 * buildQueryCondition renders the same body as a readable condition string that is used only in
 * log lines. A single shared instance is obtained through getInstance.
 */
package app.group;

import android.util.Log;
import app.net.errors.BaseCallback;
import app.request.BaseRequest;
import app.rxutil.RxUtils;
import app.util2.StringUtils;
import app.vertex.sync2.GroupQueryTransaction;
import app.vertex.sync2.GroupRepository;
import app.vertex.sync2.UpdateErrorCallback;
import app.vertex.sync2.UpdateSuccessCallback;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.group.model.request.GetGroupListRequestBody;
import com.selvotra.utils.LogUtils;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class GroupListCache extends BaseRequest<CommonResponse<CommonResponseBody<PureGroupEntity>>> {

    /**
     * Log tag for the messages this class writes.
     */
    public static final String TAG21 = "g";
    /**
     * Volatile, so a thread that sees a non-null value in the unsynchronized first check of
     * getInstance also sees the fully constructed object.
     */
    public static volatile GroupListCache INSTANCE;

    /**
     * Hands the outcome to a ResponseTask started through RxUtils.runAsync, so the callback runs
     * from that task rather than inside the Realm callback that called this. A null cache throws
     * NullPointerException before anything is scheduled.
     */
    public static void postResult(GroupListCache cache, boolean success, List list, BaseCallback callback) {
        Objects.requireNonNull(cache);
        RxUtils.runAsync(new ResponseTask(cache, success, list, callback));
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each creating an instance.
     */
    public static GroupListCache getInstance() {
        if (INSTANCE == null) {
            synchronized (GroupListCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GroupListCache();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Builds the parameters and URL and logs the query condition derived from requestBody.
     */
    @Override
    public void fetchRemote(String url, String key, final boolean paramsFlag, final Object requestBody, BaseCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
        buildUrl(url, buildParams(paramsFlag, requestBody, true, true));
        LogUtils.log(Log.WARN, TAG21, "fetchFromRemote: queryCondition=[ " + this.buildQueryCondition(requestBody) + " ]");
    }

    /**
     * Only a GetGroupListRequestBody starts a local query.
     */
    @Override
    public void fetchFromLocal(String url, String key, final boolean paramsFlag, final Object requestBody, boolean localFlag, BaseCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
        Map params = buildParams(paramsFlag, requestBody, true, true);
        buildUrl(url, params);
        LogUtils.log(Log.WARN, TAG21, "fetchFromLocal: queryCondition=[ " + this.buildQueryCondition(requestBody) + " ]");
        if (requestBody instanceof GetGroupListRequestBody) {
            final GetGroupListRequestBody getGroupListRequestBody = (GetGroupListRequestBody) requestBody;

            // Copies every filter field of the request into an unmanaged RealmGroupEntity, created
            // with new rather than through a Realm, which GroupQueryTransaction receives as its
            // match template.
            RealmGroupEntity realmGroupEntity = new RealmGroupEntity();
            realmGroupEntity.realmSet$id(getGroupListRequestBody.id);
            realmGroupEntity.realmSet$name(getGroupListRequestBody.name);
            realmGroupEntity.realmSet$owner(getGroupListRequestBody.owner);
            realmGroupEntity.realmSet$creator(getGroupListRequestBody.creator);
            realmGroupEntity.realmSet$data(getGroupListRequestBody.data);
            realmGroupEntity.realmSet$visibility(getGroupListRequestBody.visibility);
            realmGroupEntity.realmSet$syntaxCheck(getGroupListRequestBody.syntaxCheck);
            realmGroupEntity.realmSet$sharedCount(getGroupListRequestBody.sharedCount);
            realmGroupEntity.realmSet$version(getGroupListRequestBody.version);
            realmGroupEntity.realmSet$createTime(getGroupListRequestBody.createTime);
            realmGroupEntity.realmSet$updateTime(getGroupListRequestBody.updateTime);

            GroupRepository repository = GroupRepository.getInstance();
            boolean fuzzy = getGroupListRequestBody.fuzzy;
            boolean onlyOwn = getGroupListRequestBody.onlyOwn;
            boolean exactOwner = getGroupListRequestBody.exactOwner;
            // Success path: the list is posted with success true, which ResponseTask turns into a
            // code 200 response.
            GroupRepository.LocalFetchCallback fetchCallback = new GroupRepository.LocalFetchCallback() {
                @Override
                public void onFetchResult(List list) {
                    GroupListCache.postResult(GroupListCache.this, true, list, callback);
                }
            };
            // Lists reported by the error callback are posted with success set to false.
            GroupRepository.LocalFetchCallback errorFetchCallback = new GroupRepository.LocalFetchCallback() {
                @Override
                public void onFetchResult(List list) {
                    GroupListCache.postResult(GroupListCache.this, false, list, callback);
                }
            };
            // Throws NullPointerException before any Realm is opened if no repository instance is
            // available.
            Objects.requireNonNull(repository);
            // Captured before the transaction starts and given to both callbacks.
            long startTime = System.nanoTime();
            // The Realm opened here is passed to both callbacks as well.
            Realm realm = Realm.getDefaultInstance();
            // The same list instance goes to the transaction and to the success callback.
            ArrayList results = new ArrayList<>();
            // query runs asynchronously; the success callback reports back through fetchCallback, the error callback through errorFetchCallback
            realm.executeTransactionAsync(new GroupQueryTransaction(repository, realmGroupEntity, fuzzy, onlyOwn, exactOwner, results),
                    new UpdateSuccessCallback(repository, startTime, realm, fetchCallback, results),
                    new UpdateErrorCallback(repository, startTime, realm, errorFetchCallback));
        }
    }

    /**
     * Returns a condition string for logging, or null when requestBody is not a
     * GetGroupListRequestBody. For that body type the three flags are always appended, so the
     * result is never null.
     */
    @Override
    public String buildQueryCondition(Object requestBody) {
        StringBuilder sb = new StringBuilder();
        if (requestBody instanceof GetGroupListRequestBody) {
            GetGroupListRequestBody getGroupListRequestBody = (GetGroupListRequestBody) requestBody;
            // Text fields are included only when StringUtils.isEmpty reports them non-empty, and
            // every clause after the first is preceded by " and ".
            if (!StringUtils.isEmpty(getGroupListRequestBody.id)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("id");
                sb.append(" = '");
                sb.append(getGroupListRequestBody.id);
                sb.append("'");
            }
            if (!StringUtils.isEmpty(getGroupListRequestBody.name)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("name");
                sb.append(" = '");
                sb.append(getGroupListRequestBody.name);
                sb.append("'");
            }
            if (!StringUtils.isEmpty(getGroupListRequestBody.owner)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("owner");
                sb.append(" = '");
                sb.append(getGroupListRequestBody.owner);
                sb.append("'");
            }
            if (!StringUtils.isEmpty(getGroupListRequestBody.creator)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("creator");
                sb.append(" = '");
                sb.append(getGroupListRequestBody.creator);
                sb.append("'");
            }
            if (!StringUtils.isEmpty(getGroupListRequestBody.data)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("data");
                sb.append(" = '");
                sb.append(getGroupListRequestBody.data);
                sb.append("'");
            }
            if (!StringUtils.isEmpty(getGroupListRequestBody.visibility)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("visibility");
                sb.append(" = '");
                sb.append(getGroupListRequestBody.visibility);
                sb.append("'");
            }
            // Numeric fields use different cut-offs: sharedCount, version and updateTime appear
            // when zero or more, createTime only when above zero. For example, sharedCount 0,
            // version -1, createTime 0 and updateTime 5 add "sharedCount = '0' and updateTime =
            // '5'".
            if (getGroupListRequestBody.sharedCount >= 0) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("sharedCount");
                sb.append(" = '");
                sb.append(getGroupListRequestBody.sharedCount);
                sb.append("'");
            }
            if (getGroupListRequestBody.version >= 0) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("version");
                sb.append(" = '");
                sb.append(getGroupListRequestBody.version);
                sb.append("'");
            }
            if (getGroupListRequestBody.createTime > 0) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("createTime");
                sb.append(" = '");
                sb.append(getGroupListRequestBody.createTime);
                sb.append("'");
            }
            if (getGroupListRequestBody.updateTime >= 0) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("updateTime");
                sb.append(" = '");
                sb.append(getGroupListRequestBody.updateTime);
                sb.append("'");
            }

            // The flag clauses are unconditional, and this check only keeps a leading " and " off
            // when no field matched. A body with only id g1, negative counters, createTime 0 and
            // all flags false yields "id = 'g1' and fuzzy = 'false' and onlyOwn = 'false' and
            // exactOwner = 'false'".
            if (sb.length() > 0) {
                sb.append(" and ");
            }
            sb.append("fuzzy");
            sb.append(" = '");
            sb.append(getGroupListRequestBody.fuzzy);
            sb.append("'");

            // By this point the buffer always holds the fuzzy clause, so the separator is always
            // added; the same holds before exactOwner.
            if (sb.length() > 0) {
                sb.append(" and ");
            }
            sb.append("onlyOwn");
            sb.append(" = '");
            sb.append(getGroupListRequestBody.onlyOwn);
            sb.append("'");

            if (sb.length() > 0) {
                sb.append(" and ");
            }
            sb.append("exactOwner");
            sb.append(" = '");
            sb.append(getGroupListRequestBody.exactOwner);
            sb.append("'");
        }
        // An empty buffer here means the body was not a GetGroupListRequestBody.
        if (sb.length() > 0) {
            return sb.toString();
        }
        return null;
    }
}
