// Stand-in for io.realm.BaseRealm (Realm is served only with Android native libraries): what a
// Realm and a DynamicRealm share: the store they open, write transactions and closing.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.List;

public abstract class BaseRealm implements Closeable {

    /** What a proxy made by the module's mediator stands for, while its constructor runs. */
    static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    final RealmConfiguration configuration;
    final RealmStore store;
    private volatile boolean closed;
    /** Whether the open write transaction was begun on this instance (others on the thread share the store). */
    private boolean ownTransaction;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.forConfiguration(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public abstract RealmSchema getSchema();

    public void beginTransaction() {
        checkIfValid();
        store.begin();
        ownTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        store.commit();
        ownTransaction = false;
    }

    public void cancelTransaction() {
        checkIfValid();
        store.cancel();
        ownTransaction = false;
    }

    public boolean isInTransaction() {
        return !closed && store.inTransaction();
    }

    /** Deletes every object of every class; needs a write transaction. */
    public void deleteAll() {
        checkIfValid();
        store.checkInTransaction();
        store.removeEverything();
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closes this instance; a write transaction still open on it is cancelled. */
    @Override
    public void close() {
        if (!closed && ownTransaction && store.inTransaction()) {
            store.cancel();
        }
        closed = true;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;

        void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
        }

        void clear() {
            realm = null;
            row = null;
            columnInfo = null;
        }

        BaseRealm getRealm() {
            return realm;
        }

        Row getRow() {
            return row;
        }

        ColumnInfo getColumnInfo() {
            return columnInfo;
        }
    }
}
