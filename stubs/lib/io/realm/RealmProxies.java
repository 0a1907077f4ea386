// Stand-in helper for the proxy classes of io.realm (Realm is served only with Android native
// libraries): what every generated proxy does, done once over the in-memory store.
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

final class RealmProxies {

    private RealmProxies() {
    }

    static OsObjectSchemaInfo objectSchemaInfo(String className, Class<?> clazz) {
        List<String> fieldNames = new ArrayList<>();
        for (Field field : RealmStore.fields(clazz)) {
            fieldNames.add(field.getName());
        }
        return new OsObjectSchemaInfo(className, fieldNames);
    }

    static <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E createDetachedCopy(E realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cached = cache.get(realmObject);
        if (cached != null && cached.minDepth <= currentDepth) {
            return (E) cached.object;
        }
        E copy = RealmStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
        cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, copy));
        return copy;
    }
}
