// Stand-in for io.realm.ImportFlag (Realm is served only with Android native libraries).
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
