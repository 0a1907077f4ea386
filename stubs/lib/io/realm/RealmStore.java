// Stand-in for the storage behind io.realm (Realm's native core is served only as Android native
// libraries): one in-memory store per Realm file name, holding the managed objects of each model
// class in insertion order. Fields are read and written by reflection.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final String name;
    final ReentrantLock lock = new ReentrantLock();
    final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    final RealmSchema schema = new RealmSchema(this);
    final Map<Class<?>, String> classNames = new HashMap<>();
    io.realm.internal.RealmProxyMediator mediator;
    // Field values of every managed object when the running write transaction began.
    private Map<Class<?>, List<Object>> savedTables;
    private Map<Object, Object[]> savedValues;

    private RealmStore(String name) {
        this.name = name;
    }

    static RealmStore forConfiguration(RealmConfiguration configuration) {
        synchronized (STORES) {
            RealmStore store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new RealmStore(configuration.getRealmFileName());
                store.mediator = configuration.getSchemaMediator();
                for (Class<? extends RealmModel> clazz : configuration.getRealmObjectClasses()) {
                    store.table(clazz);
                    store.classNames.put(clazz, store.mediator != null
                            ? store.mediator.getSimpleClassName(clazz) : schemaName(clazz));
                }
                STORES.put(store.name, store);
            }
            return store;
        }
    }

    List<Object> table(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    Class<?> classNamed(String className) {
        for (Class<?> clazz : tables.keySet()) {
            if (className.equals(classNames.containsKey(clazz) ? classNames.get(clazz) : schemaName(clazz))) {
                return clazz;
            }
        }
        return null;
    }

    static String schemaName(Class<?> clazz) {
        io.realm.annotations.RealmClass realmClass = clazz.getAnnotation(io.realm.annotations.RealmClass.class);
        if (realmClass != null && !realmClass.name().isEmpty()) {
            return realmClass.name();
        }
        return clazz.getSimpleName();
    }

    // ---------------------------------------------------------------- transactions

    void begin() {
        lock.lock();
        if (lock.getHoldCount() > 1) {
            lock.unlock();
            throw new IllegalStateException("The Realm is already in a write transaction in " + name);
        }
        savedTables = new LinkedHashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (Object object : entry.getValue()) {
                savedValues.put(object, snapshot(object));
            }
        }
    }

    boolean inTransaction() {
        return lock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    void commit() {
        checkInTransaction();
        adoptLinks();
        savedTables = null;
        savedValues = null;
        lock.unlock();
    }

    void cancel() {
        checkInTransaction();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            for (Object object : entry.getValue()) {
                if (!savedValues.containsKey(object)) {
                    setRemoved(object, true);
                }
            }
        }
        tables.clear();
        tables.putAll(savedTables);
        for (Map.Entry<Object, Object[]> entry : savedValues.entrySet()) {
            restore(entry.getKey(), entry.getValue());
            setRemoved(entry.getKey(), false);
        }
        savedTables = null;
        savedValues = null;
        lock.unlock();
    }

    /**
     * As Realm does when a field of a managed object is set: objects it now links to are stored
     * too, and links to deleted objects are dropped (a list loses them, a link becomes null).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void adoptLinks() {
        Map<Object, Object> done = new IdentityHashMap<>();
        for (List<Object> table : new ArrayList<>(tables.values())) {
            for (Object object : new ArrayList<>(table)) {
                for (Field field : fields(object.getClass())) {
                    Object value = get(field, object);
                    if (value instanceof RealmModel) {
                        if (storeOf(value) == this && ((RealmObject) value).realm$removed) {
                            set(field, object, null);
                        } else if (!isManagedHere(value)) {
                            set(field, object, copyIn(value, true, done));
                        }
                    } else if (value instanceof RealmList) {
                        RealmList list = (RealmList) value;
                        list.store = this;
                        for (int i = list.size() - 1; i >= 0; i--) {
                            Object item = list.get(i);
                            if (!(item instanceof RealmModel)) {
                                continue;
                            }
                            if (storeOf(item) == this && ((RealmObject) item).realm$removed) {
                                list.removeSilently(i);
                            } else if (!isManagedHere(item)) {
                                list.setSilently(i, copyIn(item, true, done));
                            }
                        }
                    }
                }
            }
        }
    }

    private Object[] snapshot(Object object) {
        List<Field> fields = fields(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            Object value = get(fields.get(i), object);
            values[i] = value instanceof List ? new ArrayList<>((List<?>) value) : value;
        }
        return values;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void restore(Object object, Object[] values) {
        List<Field> fields = fields(object.getClass());
        for (int i = 0; i < values.length; i++) {
            Field field = fields.get(i);
            Object current = get(field, object);
            if (values[i] instanceof ArrayList && current instanceof RealmList) {
                RealmList list = (RealmList) current;
                list.clearSilently();
                list.addAllSilently((List) values[i]);
            } else if (values[i] instanceof ArrayList) {
                RealmList list = new RealmList();
                list.addAllSilently((List) values[i]);
                list.store = this;
                set(field, object, list);
            } else {
                set(field, object, values[i]);
            }
        }
    }

    // ---------------------------------------------------------------- managed objects

    boolean isManagedHere(Object object) {
        return object instanceof RealmObject && ((RealmObject) object).realm$store == this
                && !((RealmObject) object).realm$removed;
    }

    static RealmStore storeOf(Object object) {
        return object instanceof RealmObject ? ((RealmObject) object).realm$store : null;
    }

    private static void setRemoved(Object object, boolean removed) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm$removed = removed;
        }
    }

    /**
     * Copies an unmanaged object (and the objects it links to) into this store and returns the
     * managed copy. An object already managed here is returned as it is. With update set, an
     * object of the same primary key is updated in place; without it, such an object is an error.
     */
    @SuppressWarnings("unchecked")
    <E> E copyIn(E object, boolean update, Map<Object, Object> done) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (isManagedHere(object)) {
            return object;
        }
        Object already = done.get(object);
        if (already != null) {
            return (E) already;
        }
        Class<?> clazz = object.getClass();
        Field primaryKey = primaryKey(clazz);
        E target = null;
        if (primaryKey != null) {
            Object key = get(primaryKey, object);
            for (Object candidate : table(clazz)) {
                if (Objects.equals(key, get(primaryKey, candidate))) {
                    if (!update) {
                        throw new RealmPrimaryKeyConstraintException(
                                "Primary key value already exists: " + key + " in " + schemaName(clazz));
                    }
                    target = (E) candidate;
                    break;
                }
            }
        }
        boolean created = target == null;
        if (created) {
            target = (E) newInstance(clazz);
        }
        done.put(object, target);
        for (Field field : fields(clazz)) {
            set(field, target, copyValueIn(get(field, object), update, done));
        }
        if (created) {
            if (target instanceof RealmObject) {
                ((RealmObject) target).realm$store = this;
                ((RealmObject) target).realm$removed = false;
            }
            table(clazz).add(target);
        }
        return target;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object copyValueIn(Object value, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copyIn(value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList copy = new RealmList();
            copy.store = this;
            for (Object item : (RealmList) value) {
                copy.addSilently(item instanceof RealmModel ? copyIn(item, update, done) : item);
            }
            return copy;
        }
        return value;
    }

    /** Detached copy of a managed object, following links down to maxDepth. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E> E copyOut(E object, int depth, int maxDepth, Map<Object, Object> done) {
        if (object == null) {
            return null;
        }
        Object already = done.get(object);
        if (already != null) {
            return (E) already;
        }
        Class<?> clazz = object.getClass();
        E copy = (E) newInstance(clazz);
        done.put(object, copy);
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = depth < maxDepth ? copyOut(value, depth + 1, maxDepth, done) : null;
            } else if (value instanceof RealmList) {
                RealmList list = new RealmList();
                if (depth < maxDepth) {
                    for (Object item : (RealmList) value) {
                        list.addSilently(item instanceof RealmModel
                                ? copyOut(item, depth + 1, maxDepth, done) : item);
                    }
                }
                value = list;
            }
            set(field, copy, value);
        }
        return copy;
    }

    void remove(Object object) {
        checkInTransaction();
        List<Object> table = tables.get(object.getClass());
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
        }
        setRemoved(object, true);
    }

    void removeAll(Class<?> clazz) {
        checkInTransaction();
        List<Object> table = tables.get(clazz);
        if (table != null) {
            for (Object object : table) {
                setRemoved(object, true);
            }
            table.clear();
        }
    }

    void removeEverything() {
        for (Class<?> clazz : new ArrayList<>(tables.keySet())) {
            removeAll(clazz);
        }
    }

    // ---------------------------------------------------------------- reflection

    static List<Field> fields(Class<?> clazz) {
        List<Field> cached = FIELDS.get(clazz);
        if (cached != null) {
            return cached;
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        FIELDS.put(clazz, fields);
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + schemaName(clazz));
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            if (value == null && field.getType().isPrimitive()) {
                throw new IllegalArgumentException("Field '" + field.getName() + "' is required");
            }
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A model class needs a constructor without arguments: " + clazz.getName(), e);
        }
    }

    /**
     * Values reached from an object by a field name or a dotted path of link fields; a list on
     * the way contributes every element.
     */
    static List<Object> values(Object object, String path) {
        List<Object> current = new ArrayList<>();
        current.add(object);
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object item : current) {
                if (item != null) {
                    next.add(get(field(item.getClass(), names[i]), item));
                }
            }
            current = i < names.length - 1 ? flatten(next) : next;
        }
        return current;
    }

    private static List<Object> flatten(List<Object> values) {
        List<Object> flat = new ArrayList<>();
        for (Object value : values) {
            if (value instanceof Collection) {
                flat.addAll((Collection<?>) value);
            } else if (value != null) {
                flat.add(value);
            }
        }
        return flat;
    }
}
