// Stand-in for io.realm.FieldAttribute (Realm is served only with Android native libraries).
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
