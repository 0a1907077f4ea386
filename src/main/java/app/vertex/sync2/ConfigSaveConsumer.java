/*
 * Saves each incoming RealmConfigEntity into the given realm, merging it into any stored config
 * that has the same key. accept looks up the first stored entity whose key equals the incoming
 * key, compared case-sensitively. When one exists, the incoming fields are copied onto it;
 * otherwise the incoming entity is passed to insertOrUpdate. Either way a converted copy is
 * appended to the shared results list, so the list gains one entry per accepted entity.
 */
package app.vertex.sync2;

import app.util2.CollectionUtils;
import app.util2.StringUtils;
import com.selvotra.data.center.config.model.entity.RealmConfigEntity;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.List;
import java.util.Objects;

public final class ConfigSaveConsumer implements com.annimon.stream.function.Consumer {

    public final VertexBatchRunner helper;
    public final io.realm.Realm realm;
    public final long startNanos;
    public final List results;

    public ConfigSaveConsumer(VertexBatchRunner helper, io.realm.Realm realm, long startNanos, List results) {
        this.helper = helper;
        this.realm = realm;
        this.startNanos = startNanos;
        this.results = results;
    }

    @Override
    public final void accept(Object o) {
        VertexBatchRunner dao = this.helper;
        io.realm.Realm realm = this.realm;
        long startNanos = this.startNanos;
        List results = this.results;
        RealmConfigEntity it = (RealmConfigEntity) o;
        // Throws NullPointerException before any query when the helper is null; the dao check
        // below does the same for the helper's dao.
        Objects.requireNonNull(dao);
        RealmConfigEntity param = new RealmConfigEntity();
        param.realmSet$key(it.realmGet$key());
        Objects.requireNonNull(dao.dao);
        RealmQuery query = realm.where(RealmConfigEntity.class);
        // A blank key adds no condition, so no stored config is looked up and the incoming one is
        // stored.
        if (!StringUtils.isBlank(param.realmGet$key())) {
            String key = param.realmGet$key();
            Case sensitive = Case.SENSITIVE;
            query.equalTo("key", key, sensitive);
        }
        // findFirst yields null when no stored row matches, so a key never saved before also falls
        // through to the insert branch.
        RealmConfigEntity entity = StringUtils.isBlank(param.realmGet$key()) ? null : (RealmConfigEntity) query.findFirst();
        if (Objects.nonNull(entity)) {
            long now = System.nanoTime();
            long end = (now - startNanos) / 1000000000;
            // The found object is managed by the realm, so these setters write straight to the
            // store, which Realm allows only inside a write transaction. Its key, and any field
            // not copied here, keeps its stored value.
            entity.realmSet$name(it.realmGet$name());
            entity.realmSet$value(it.realmGet$value());
            entity.realmSet$data(it.realmGet$data());
            entity.realmSet$createTimestamp(it.realmGet$createTimestamp());
            entity.realmSet$version(it.realmGet$version());
            entity.realmSet$appCode(it.realmGet$appCode());
            entity.realmSet$configCategory(it.realmGet$configCategory());
            entity.realmSet$categoryCode(it.realmGet$categoryCode());
            results.add(EntityConverter.toConfig(entity));
        } else {
            // insertOrUpdate writes the incoming object itself; if the class has a primary key, a
            // row sharing that key is overwritten.
            realm.insertOrUpdate(it);
            results.add(EntityConverter.toConfig(it));
        }
    }
}
