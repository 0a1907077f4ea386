// Stand-in for io.realm.internal.OsSharedRealm (Realm is served only with Android native
// libraries): the handle of one configuration's store, and the callback a migration runs through.
package io.realm.internal;

import io.realm.RealmConfiguration;

public final class OsSharedRealm {

    private final RealmConfiguration configuration;

    private OsSharedRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static OsSharedRealm getInstance(RealmConfiguration configuration) {
        return new OsSharedRealm(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public interface MigrationCallback {
        void onMigrationNeeded(OsSharedRealm sharedRealm, long oldVersion, long newVersion);
    }
}
