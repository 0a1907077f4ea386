// Stand-in for io.realm.internal.ColumnInfo (Realm is served only with Android native libraries):
// the columns of one class of a schema, by field name.
package io.realm.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ColumnInfo {

    private final List<String> columnNames;

    protected ColumnInfo(OsSchemaInfo schemaInfo, String className) {
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo(className);
        this.columnNames = Collections.unmodifiableList(new ArrayList<>(objectSchemaInfo.getFieldNames()));
    }

    /** Position of the column of that field, or -1 when the class has no such field. */
    public long getColumnKey(String fieldName) {
        return columnNames.indexOf(fieldName);
    }
}
