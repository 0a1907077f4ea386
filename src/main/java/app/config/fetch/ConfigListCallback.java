/*
 * Handles a remote config response. It writes a cache entry through FileCache and copies each
 * ConfigEntity into a RealmConfigEntity. It then stores the copies in one asynchronous Realm
 * transaction, whose success and error callbacks report to a ConfigQueryListener.
 * ConfigRepository.fetchFromRemote installs it as the BaseCallback listener, so onResult runs with
 * that request's response.
 */
package app.config.fetch;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.config.model.entity.ConfigEntity;
import com.selvotra.data.center.config.model.entity.RealmConfigEntity;

import app.util.AppUtils.CollectionUtils;
import app.cache.disk.FileCache;
import app.net.errors.BaseCallback;
import app.request.RequestSuccessLogger;
import app.vertex.sync2.ConfigQueryHelper;
import app.vertex.sync2.SessionErrorCallback;
import app.vertex.sync2.SessionSuccessCallback;
import app.vertex.sync2.VertexBatchRunner;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ConfigListCallback implements BaseCallback.Listener {
    /**
     * ConfigRepository passes (url, query, key), so key holds the application name or url and
     * cacheKey holds the built request key.
     */
    public final String key, query, cacheKey;
    public final ConfigRepository repository;

    public ConfigListCallback(ConfigRepository repository, String key, String query, String cacheKey) {
        this.repository = repository;
        this.key = key;
        this.query = query;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onResult(Object object) {
        // Unchecked cast: any other response type throws ClassCastException here, and a null
        // response or data throws NullPointerException on the next line.
        CommonResponse<CommonResponseBody<ConfigEntity>> response = (CommonResponse<CommonResponseBody<ConfigEntity>>) object;
        List<ConfigEntity> entities = response.data.list;
        // A null list does nothing at all. An empty list still writes the cache entry but starts
        // no Realm transaction.
        if (entities != null) {
            long beginTime = System.currentTimeMillis();

            // The cache key is recomputed from key and query rather than taken from cacheKey, and
            // the stored value is Boolean.FALSE.
            FileCache.getInstance().writeCacheAsync(repository.buildKey(key, query),
                    Boolean.FALSE, new RequestSuccessLogger(repository));

            if (CollectionUtils.isNotEmpty(entities)) {
                List<RealmConfigEntity> realmEntities = new ArrayList<>(entities.size());
                for (ConfigEntity entity : entities) {
                    RealmConfigEntity realmEntity;
                    // Null entries are kept as null so realmEntities stays index-aligned with
                    // entities and has the same size.
                    if (entity != null) {
                        realmEntity = new RealmConfigEntity();
                        realmEntity.realmSet$key(entity.key);
                        realmEntity.realmSet$name(entity.name);
                        realmEntity.realmSet$value(entity.value);
                        realmEntity.realmSet$data(entity.data);
                        realmEntity.realmSet$createTimestamp(entity.createTimestamp);
                        realmEntity.realmSet$version(entity.version);
                        realmEntity.realmSet$appCode(entity.appCode);
                        realmEntity.realmSet$configCategory(entity.configCategory);
                        realmEntity.realmSet$categoryCode(entity.categoryCode);
                    } else {
                        realmEntity = null;
                    }
                    realmEntities.add(realmEntity);
                }
                ConfigQueryHelper queryHelper = ConfigQueryHelper.getInstance();
                ConfigQueryListener listener = new ConfigQueryListener(repository);
                // Nanosecond start time is shared by the batch runner and both callbacks, separate
                // from the millisecond beginTime above.
                long startTime = System.nanoTime();
                Realm realm = Realm.getDefaultInstance();
                // Raw list the transaction fills and the success callback then reads, so both must
                // get this same instance.
                ArrayList results = new ArrayList<>();
                // store the fetched configs locally in one async transaction
                realm.executeTransactionAsync(new VertexBatchRunner(queryHelper, realmEntities, startTime, results),
                        new SessionSuccessCallback(queryHelper, startTime, realm, listener, results),
                        new SessionErrorCallback(queryHelper, startTime, realm, listener));
            }

            long endTime = System.currentTimeMillis();
        }
    }
}
