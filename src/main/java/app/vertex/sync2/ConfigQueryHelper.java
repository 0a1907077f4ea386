package app.vertex.sync2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.config.model.entity.ConfigEntity;

import app.util2.CollectionUtils;
import app.common.support.ErrorMessages.MessageStrings;
import app.config.fetch.ConfigRepository;
import app.net.errors.BaseCallback;
import app.util2.StringUtils;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Objects;

public class ConfigQueryHelper {


    public static final String TAG = "q2";

    /**
     * volatile keeps other threads from seeing a half-built instance under double-checked locking.
     */
    public volatile static ConfigQueryHelper instance;

    public static ConfigQueryHelper getInstance() {
        if (instance == null) {
            synchronized (ConfigQueryHelper.class) {
                if (instance == null) {
                    instance = new ConfigQueryHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Closes realm before answering. Only a {@link LocalConfigCallback} is answered; it tells where
     * the request came from. When nothing was found locally and either the query is empty or the
     * repository wants a refresh for (url, query), the request goes on to the server; otherwise the
     * first local entity (or null) is handed over as an HTTP 200 response. entities may be null
     * (the error path), which counts as nothing found.
     */
    public static void handleConfigResult(ConfigQueryHelper config, final io.realm.Realm realm
            , final ConfigQueryHelper.ConfigCallback callback, boolean success, final List<ConfigEntity> entities) {
        Objects.requireNonNull(config);
        realm.close();

        if (callback instanceof LocalConfigCallback) {
            LocalConfigCallback inner = (LocalConfigCallback) callback;
            boolean needRefresh = inner.repository.isNeedRefresh(inner.url, inner.query);
            if ((StringUtils.isEmpty(inner.query) || needRefresh) && CollectionUtils.isEmpty(entities)) {
                inner.repository.fetchFromRemote(inner.url, inner.key, inner.query, inner.requestBody, inner.callback);
            } else if (inner.callback != null) {
                ConfigEntity entity = null;
                if (CollectionUtils.isNotEmpty(entities)) {
                    entity = entities.get(0);
                }
                CommonResponseBody<ConfigEntity> body = new CommonResponseBody<>();
                body.entity = entity;
                CommonResponse<CommonResponseBody<ConfigEntity>> resp = new CommonResponse<>();
                resp.data = body;
                resp.code = HttpURLConnection.HTTP_OK;
                resp.message = MessageStrings.success;
                inner.callback.onSuccess2(resp);
            }
        }
    }

    /**
     * Where a local config lookup came from: the repository and the request's url, cache key,
     * query condition and body, and the caller's callback. ConfigRepository.fetchFromLocal hands
     * one to the find transaction so that a miss can go on to the server.
     */
    public static class LocalConfigCallback implements ConfigCallback {
        public final ConfigRepository repository;
        public final String url;
        public final String key;
        public final String query;
        public final Object requestBody;
        public final BaseCallback callback;

        public LocalConfigCallback(ConfigRepository repository, String url, String key, String query,
                                   Object requestBody, BaseCallback callback) {
            this.repository = repository;
            this.url = url;
            this.key = key;
            this.query = query;
            this.requestBody = requestBody;
            this.callback = callback;
        }
    }

    public interface ConfigCallback {
    }

    public interface ConfigListener {
    }
}
