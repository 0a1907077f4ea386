// Stand-in for io.realm.RealmObjectSchema (Realm is served only with Android native libraries):
// the fields of one class by name. For a model class the fields are those of the Java class; a
// migration may add and rename fields and transform every stored object.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {

    private final RealmStore store;
    private final String className;
    private final Class<?> modelClass;
    // Field name -> declared type (a Class, or the RealmObjectSchema of a list's elements).
    private final Map<String, Object> fields = new LinkedHashMap<>();

    RealmObjectSchema(RealmStore store, String className, Class<?> modelClass) {
        this.store = store;
        this.className = className;
        this.modelClass = modelClass;
        if (modelClass != null) {
            for (Field field : RealmStore.fields(modelClass)) {
                fields.put(field.getName(), field.getType());
            }
        }
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNewFieldName(fieldName);
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        checkNewFieldName(fieldName);
        fields.put(fieldName, objectSchema);
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        if (!fields.containsKey(currentFieldName)) {
            throw new IllegalStateException(currentFieldName + " does not exist.");
        }
        checkNewFieldName(newFieldName);
        Map<String, Object> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            renamed.put(entry.getKey().equals(currentFieldName) ? newFieldName : entry.getKey(), entry.getValue());
        }
        fields.clear();
        fields.putAll(renamed);
        return this;
    }

    /** Runs the function on every stored object of this class. */
    public RealmObjectSchema transform(Function function) {
        if (function != null && modelClass != null) {
            for (Object object : new ArrayList<>(store.table(modelClass))) {
                function.apply(new DynamicRealmObject(object));
            }
        }
        return this;
    }

    private void checkNewFieldName(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
