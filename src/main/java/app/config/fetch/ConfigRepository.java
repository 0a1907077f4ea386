/*
 * Fetches config entries either from the local Realm store or through a remote load task. Both
 * paths derive a request key from buildParams and buildUrl and a query string from
 * buildQueryCondition. The local path runs a ConfigFindTransaction and answers through
 * ConfigQueryHelper.LocalConfigCallback. The remote path swaps the caller's listener for a
 * ConfigListCallback and runs a LocalConfigLoadTask, whose result reaches the caller through
 * ConfigFetchCallback.
 */
package app.config.fetch;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.config.model.entity.ConfigEntity;
import com.selvotra.data.center.config.model.request.GetConfigRequestBody;

import app.config.task.ConfigConstants;
import app.config.task.ConfigServiceHolder;
import app.config.task.LocalConfigLoadTask;
import app.rxutil.RxUtils;
import app.net.errors.BaseCallback;
import app.request.BaseRequest;
import app.util2.StringUtils;
import app.vertex.sync2.ConfigErrorCallback;
import app.vertex.sync2.ConfigFindTransaction;
import app.vertex.sync2.ConfigQueryHelper;
import app.vertex.sync2.ConfigSaveSuccessCallback;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Map;

public class ConfigRepository extends BaseRequest<CommonResponse<CommonResponseBody<ConfigEntity>>> {
    public static final String TAG = "a";

    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly built instance
     * to another thread.
     */
    public static volatile ConfigRepository instance = null;

    /**
     * Creates the singleton lazily; the second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static ConfigRepository getInstance() {
        if (instance == null) {
            synchronized (ConfigRepository.class) {
                if (instance == null) {
                    instance = new ConfigRepository();
                }
            }
        }
        return instance;
    }

    /**
     * requestBody must be a non-null GetConfigRequestBody: the cast below throws
     * ClassCastException for other types, and null fails on configRequest.key. disableOldCache and
     * subApplicationName are not read here.
     */
    @Override
    public void fetchFromLocal(String applicationName, String subApplicationName, boolean isFetchFromServer,
                               Object requestBody, boolean disableOldCache,
                               BaseCallback<CommonResponse<CommonResponseBody<ConfigEntity>>> callback) {

        Map<String, Object> paramMap = buildParams(isFetchFromServer, requestBody, true, true);
        String key = buildUrl(applicationName, paramMap);
        String query = buildQueryCondition(requestBody);
        GetConfigRequestBody configRequest = (GetConfigRequestBody) requestBody;
        ConfigQueryHelper queryHelper = ConfigQueryHelper.getInstance();
        // The callback receives key and query so the local result can be tied back to the same
        // request key the remote path uses.
        ConfigQueryHelper.ConfigCallback queryCallback = new ConfigQueryHelper.LocalConfigCallback(
                this, applicationName, key, query, requestBody, callback);
        long startTime = System.nanoTime();
        Realm realm = Realm.getDefaultInstance();
        // Filled inside the transaction and read by the success callback; the error callback does
        // not receive it.
        ArrayList results = new ArrayList<>();
        // find matching configs in the local store asynchronously
        realm.executeTransactionAsync(new ConfigFindTransaction(queryHelper, configRequest.key, configRequest.name, configRequest.version,
                        configRequest.appCode, configRequest.configCategory, configRequest.categoryCode, -1L, false, results),
                new ConfigSaveSuccessCallback(queryHelper, startTime, realm, queryCallback, results),
                new ConfigErrorCallback(queryHelper, startTime, realm, queryCallback));

    }

    /**
     * Joins non-empty filters in a fixed order: key, name, appCode, configCategory, categoryCode,
     * version. Each value is quoted, and version uses ">" rather than "=". Example: key "k",
     * configCategory -1, version "3" gives "key = 'k' and version > '3'". The result is null when
     * nothing applies, including when object is not a GetConfigRequestBody.
     */
    @Override
    public String buildQueryCondition(Object object) {
        StringBuilder sb = new StringBuilder();
        if (object instanceof GetConfigRequestBody) {
            GetConfigRequestBody installRequestBody = (GetConfigRequestBody) object;
            if (!StringUtils.isEmpty(installRequestBody.key)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("key = '");
                sb.append(installRequestBody.key);
                sb.append("'");
            }
            if (!StringUtils.isEmpty(installRequestBody.name)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("name = '");
                sb.append(installRequestBody.name);
                sb.append("'");
            }

            if (!StringUtils.isEmpty(installRequestBody.appCode)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("appCode = '");
                sb.append(installRequestBody.appCode);
                sb.append("'");
            }

            // Negative categories are left out, so 0 is a real filter value and -1 means no
            // filter.
            if (installRequestBody.configCategory >= 0) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("configCategory = '");
                sb.append(installRequestBody.configCategory);
                sb.append("'");
            }

            if (!StringUtils.isEmpty(installRequestBody.categoryCode)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("categoryCode = '");
                sb.append(installRequestBody.categoryCode);
                sb.append("'");
            }

            if (!StringUtils.isEmpty(installRequestBody.version)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }
                sb.append("version > '");
                sb.append(installRequestBody.version);
                sb.append("'");
            }
        }

        return sb.length() > 0 ? sb.toString() : null;
    }

    /**
     * Builds the same key and query as fetchFromLocal, then hands applicationName over as the url
     * argument.
     */
    @Override
    public void fetchRemote(String applicationName, String subApplicationName, boolean isFetchFromServer,
                            Object requestBody,
                            BaseCallback<CommonResponse<CommonResponseBody<ConfigEntity>>> callback) {
        Map<String, Object> paramMap = buildParams(isFetchFromServer, requestBody, true, true);
        String key = buildUrl(applicationName, paramMap);
        String query = buildQueryCondition(requestBody);
        fetchFromRemote(applicationName, key, query, requestBody, callback);
    }

    /**
     * Overwrites any listener already on callback, so the response path always goes through
     * ConfigListCallback. A requestBody that is not a GetConfigRequestBody yields null names and
     * category -1.
     */
    public final void fetchFromRemote(String url, String key, String query, Object requestBody, BaseCallback callback) {
        callback.listener = new ConfigListCallback(ConfigRepository.this, url, query, key);
        String appCode = requestBody instanceof GetConfigRequestBody ? ((GetConfigRequestBody) requestBody).appCode : null;
        int configCategory = requestBody instanceof GetConfigRequestBody ? ((GetConfigRequestBody) requestBody).configCategory : -1;
        String category = requestBody instanceof GetConfigRequestBody ? ((GetConfigRequestBody) requestBody).categoryCode : null;
        String entityName = requestBody instanceof GetConfigRequestBody ? ((GetConfigRequestBody) requestBody).name : null;
        // Same lazy double-checked creation as getInstance, done inline on the holder's public
        // volatile field.
        if (ConfigServiceHolder.instance == null) {
            synchronized (ConfigServiceHolder.class) {
                if (ConfigServiceHolder.instance == null) {
                    ConfigServiceHolder.instance = new ConfigServiceHolder();
                }
            }
        }
        ConfigServiceHolder serviceHolder = ConfigServiceHolder.instance;
        ConfigFetchCallback fetchCallback = new ConfigFetchCallback(ConfigRepository.this, entityName, callback);
        // The load task gets ConfigConstants.SERVICE_NAME as its application name, not the
        // request's appCode, along with the request's category values.
        RxUtils.runTaskNow(new LocalConfigLoadTask(serviceHolder, fetchCallback,
                ConfigConstants.SERVICE_NAME, configCategory, category));
    }

}
