// Stand-in for io.realm.RealmSchema (Realm is served only with Android native libraries): the
// classes of a store by name. Model classes come from the configuration's modules; a migration
// may create further classes by name.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {

    private final RealmStore store;
    private final Map<String, RealmObjectSchema> created = new LinkedHashMap<>();
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new LinkedHashMap<>();

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public boolean contains(String className) {
        return get(className) != null;
    }

    /** Schema of the class of that name, or null when there is none. */
    public RealmObjectSchema get(String className) {
        RealmObjectSchema schema = created.get(className);
        if (schema != null) {
            return schema;
        }
        Class<?> clazz = store.classNamed(className);
        if (clazz == null) {
            return null;
        }
        schema = new RealmObjectSchema(store, className, clazz);
        created.put(className, schema);
        return schema;
    }

    public RealmObjectSchema create(String className) {
        if (className == null || className.trim().isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(store, className, null);
        created.put(className, schema);
        return schema;
    }

    /** Column info of a model class, made by the module's mediator. */
    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        synchronized (columnInfos) {
            ColumnInfo info = columnInfos.get(clazz);
            if (info == null) {
                if (store.mediator == null) {
                    throw new IllegalStateException("No mediator for the modules of this Realm");
                }
                OsSchemaInfo schemaInfo = new OsSchemaInfo(store.mediator.getExpectedObjectSchemaInfoMap().values());
                info = store.mediator.createColumnInfo(clazz, schemaInfo);
                columnInfos.put(clazz, info);
            }
            return info;
        }
    }
}
