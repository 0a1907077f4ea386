package app.vertex.sync2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.config.model.entity.ConfigEntity;

import app.util2.CollectionUtils;
import app.common.support.MessageStrings;
import app.config.fetch.ConfigRepository;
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
     * Closes realm before invoking the callback. callback must be a
     * ConfigRepository.FetchCallback; any other implementation throws ClassCastException.
     */
    public static void handleFetchResult(ConfigQueryHelper config, final io.realm.Realm realm
            , final ConfigQueryHelper.ConfigCallback callback, boolean success, final List<ConfigEntity> entities) {
        Objects.requireNonNull(config);
        realm.close();

        if (callback != null) {
            ConfigRepository.FetchCallback inner = (ConfigRepository.FetchCallback) callback;
            String tag = ConfigRepository.TAG17;
            // entities must be non-null, because size() is called before any emptiness check.
            int size = entities.size();
            boolean contains = inner.outer.m(inner.scope, inner.key);
            boolean removed = contains;
            // Goes remote only when nothing was found locally and either the key is empty or
            // outer.m(scope, key) holds. For example, key "" with an empty list triggers a remote
            // fetch.
            if((StringUtils.isEmpty(inner.key) || removed) && CollectionUtils.isEmpty(entities)){
                inner.outer.fetchFromRemote(inner.scope, inner.url, inner.key, inner.params, inner.callback);
            }else {
                // Otherwise the first entity, or null for an empty list, is wrapped as an HTTP 200
                // success response.
                ConfigEntity entity = null;
                if(CollectionUtils.isNotEmpty(entities)){
                    entity = entities.get(0);
                }
                CommonResponseBody<ConfigEntity> body = new CommonResponseBody<>();
                body.entity = entity;
                CommonResponse<CommonResponseBody<ConfigEntity>> resp = new CommonResponse<>();
                resp.data = body;
                resp.code = HttpURLConnection.HTTP_OK;
                resp.message = MessageStrings.success;
                inner.callback.f(resp);
            }
        }
    }

    public interface ConfigCallback {
    }

    public interface ConfigListener {
    }
}
