package app.vertex.sync2;

import app.util.collection.CollectionUtils;
import app.util2.StringUtils;
import com.selvotra.data.center.config.model.entity.RealmConfigEntity;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.List;
import java.util.Objects;

/**
 * Saves a config by key. If a stored config has the same key, the incoming fields are copied onto
 * it; otherwise the incoming entity is stored. Either way, a converted copy is added to results.
 */
public final class ConfigSaveConsumer implements g.d.a.q.b {

    public final VertexBatchRunner helper;
    public final i.b.y realm;
    public final long startNanos;
    public final List results;

    public ConfigSaveConsumer(VertexBatchRunner helper, i.b.y realm, long startNanos, List results) {
        this.helper = helper;
        this.realm = realm;
        this.startNanos = startNanos;
        this.results = results;
    }

    @Override
    public final void accept(Object o) {
        VertexBatchRunner dao = this.helper;
        i.b.y realm = this.realm;
        long startNanos = this.startNanos;
        List results = this.results;
        RealmConfigEntity it = (RealmConfigEntity) o;
        Objects.requireNonNull(dao);
        RealmConfigEntity param = new RealmConfigEntity();
        param.realmSet$key(it.realmGet$key());
        Objects.requireNonNull(dao.dao);
        realm.e();
        RealmQuery query = new RealmQuery<>(realm, RealmConfigEntity.class);
        // A blank key adds no condition, so whatever the unfiltered query returns is updated in
        // place.
        if (!StringUtils.isBlank(param.realmGet$key())) {
            String key = param.realmGet$key();
            Case sensitive = Case.SENSITIVE;
            query.b.e();
            query.g("key", key, sensitive);
        }
        RealmConfigEntity entity = (RealmConfigEntity) query.i();
        if (Objects.nonNull(entity)) {
            String TAG = ConfigQueryHelper.TAG;
            long now = System.nanoTime();
            long end = (now - startNanos) / 1000000000;
            // The key is not copied because it already matched. Fields not listed here keep their
            // stored values.
            entity.realmSet$name(it.realmGet$name());
            entity.realmSet$value(it.realmGet$value());
            entity.realmSet$data(it.realmGet$data());
            entity.realmSet$createTimestamp(it.realmGet$createTimestamp());
            entity.realmSet$version(it.realmGet$version());
            entity.realmSet$appCode(it.realmGet$appCode());
            entity.realmSet$configCategory(it.realmGet$configCategory());
            entity.realmSet$categoryCode(it.realmGet$categoryCode());
            results.add(CollectionUtils.toConfigEntity(entity));
        } else {
            realm.z(it);
            results.add(CollectionUtils.toConfigEntity(it));
        }
    }
}
