// Stand-in for io.realm.internal.OsObjectSchemaInfo (Realm is served only with Android native
// libraries): the name and the field names of one class of a schema.
package io.realm.internal;

import java.util.Collections;
import java.util.List;

public class OsObjectSchemaInfo {

    private final String className;
    private final List<String> fieldNames;

    public OsObjectSchemaInfo(String className, List<String> fieldNames) {
        this.className = className;
        this.fieldNames = Collections.unmodifiableList(fieldNames);
    }

    public String getClassName() {
        return className;
    }

    public List<String> getFieldNames() {
        return fieldNames;
    }
}
