// Stand-in for io.realm.RealmMigration (Realm is served only with Android native libraries).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
