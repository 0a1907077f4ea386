/*
 * Runs Realm reads and writes of command entities off the calling thread and reports the results
 * through small callback interfaces. Each async method opens the default Realm and creates one
 * result list. It passes that same list to the transaction object that runs the work and to the
 * success object, and it gives startTime and the realm to the error object as well. The static
 * handlers close the realm they are given before doing anything else, then report a list, a count
 * or a bare failure. Callers reach one shared instance through getInstance.
 */
package app.vertex.sync2;

import android.util.Log;
import com.selvotra.data.center.command.model.entity.CommandEntity;
import com.selvotra.data.center.command.model.entity.RealmCommandEntity;
import com.selvotra.utils.LogUtils;

import app.util2.StringUtils;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CommandQueries {
    public static final String TAG;
    /**
     * Set through double-checked locking in getInstance; volatile lets a thread that reads it
     * outside the lock see a fully built instance.
     */
    public static volatile CommandQueries instance;

    
    public CommandQueries() {
    }
    
    /**
     * Starts a query over every RealmCommandEntity and narrows it only by id, so a blank id leaves
     * the query matching all commands. The commandQueries argument is not read.
     */
    public static RealmQuery buildCommandQuery(final CommandQueries commandQueries, final io.realm.Realm realm, final RealmCommandEntity realmCommandEntity, final boolean withExactMatch) {
        final RealmQuery query = realm.where(RealmCommandEntity.class);
        if (!StringUtils.isBlank(realmCommandEntity.id)) {
            if (withExactMatch) {
                // When withExactMatch is true the id is matched as a substring through contains,
                // so an id of "ab" also matches "xab1". The false branch compares the whole value
                // with equalTo.
                query.contains("id", realmCommandEntity.id, Case.SENSITIVE);
            }
            else {
                final String id = realmCommandEntity.id;
                final Case sensitive = Case.SENSITIVE;
                query.equalTo("id", id, sensitive);
            }
        }
        return query;
    }
    
    public static CommandQueries getInstance() {
        if (CommandQueries.instance == null) {
            synchronized (CommandQueries.class) {
                // The null check is repeated under the class lock so that two threads which both
                // saw null outside the lock still create only one instance.
                if (CommandQueries.instance == null) {
                    CommandQueries.instance = new CommandQueries();
                }
            }
        }
        return CommandQueries.instance;
    }
    
    /**
     * Reads up to limit commands of owner (all when limit is not positive).
     */
    public void getListAsync(final String owner, final long limit, final FetchCallback callback) {
        final long startTime = System.nanoTime();
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        final List<CommandEntity> commands = new ArrayList<>();
        // The same commands list goes to the query task and to the success object, so both work on
        // one list. The realm is not closed in this method.
        realm.executeTransactionAsync(new CommandQueryTask(this, owner, limit, commands),
                new CommandSyncSuccessTask(this, startTime, realm, callback, commands),
                new VertexDeleteErrorCallback(this, startTime, realm, callback));
    }

    /**
     * Stores each command not stored yet; the callback gets the number of commands handled.
     */
    public void batchInsertAsync(final List<RealmCommandEntity> commands, final UpdateCallback callback) {
        final long startTime = System.nanoTime();
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        final List<CommandEntity> results = new ArrayList<>();
        // As in getListAsync, results is shared by the transaction and the success object, and the
        // realm stays open here.
        realm.executeTransactionAsync(new ChildrenBatchTransaction(this, commands, startTime, results),
                new VertexSyncSuccessCallback(this, startTime, realm, callback, results),
                new VertexSyncErrorCallback(this, startTime, realm, callback));
    }

    /**
     * Deletes the stored commands of idList; the callback gets the number deleted.
     */
    public void deleteAsync(final List<String> idList, final InsertCallback callback) {
        final long startTime = System.nanoTime();
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        final List<CommandEntity> results = new ArrayList<>();
        // As in getListAsync, results is shared by the transaction and the success object, and the
        // realm stays open here.
        realm.executeTransactionAsync(new ForEachTransaction(this, idList, startTime, results),
                new SyncSuccessCallback(this, startTime, realm, callback, results),
                new SyncErrorCallback(this, startTime, realm, callback));
    }

    /**
     * The realm is closed before the null check, so it is released even when there is no
     * callback. A failure reports no list.
     */
    public static void fetchFromLocal(final CommandQueries commandQueries, final io.realm.Realm realm, final FetchCallback fetchCallback, final boolean success, final List list) {
        realm.close();
        if (fetchCallback == null) {
            return;
        }
        if (success) {
            final StringBuilder sb = new StringBuilder();
            sb.append("fetchFromLocal: list=");
            // Calling size() here means a successful call needs a non-null list. A failed call
            // never reads the list.
            sb.append(list.size());
            LogUtils.log(Log.WARN, TAG, sb);
            fetchCallback.onSuccess(list);
        }
        else {
            fetchCallback.onFailure(null);
        }
    }

    /**
     * The realm is closed first. On success the callback gets the number of commands stored.
     */
    public static void onInsert(final CommandQueries commandQueries, final io.realm.Realm realm, final UpdateCallback updateCallback, final boolean success, final List list) {
        realm.close();
        if (updateCallback == null) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("updateToLocal onInsert: list=");
        // StringBuilder.append writes a null list as "null", so this INFO log also works on
        // failure. Only the success branch calls size() and needs a non-null list.
        sb.append(list);
        LogUtils.log(Log.INFO, TAG, sb);
        if (success) {
            updateCallback.onSuccess(list.size());
        }
        else {
            // No Throwable is forwarded; onFailure always receives null from this handler.
            updateCallback.onFailure(null);
        }
    }

    /**
     * The realm is closed first. On success the callback gets the number of commands deleted.
     */
    public static void dispatchResult(final CommandQueries commandQueries, final io.realm.Realm realm, final InsertCallback insertCallback, final boolean success, final List list) {
        realm.close();
        if (insertCallback == null) {
            return;
        }
        if (success) {
            insertCallback.onSuccess(list.size());
        }
        else {
            // As in onInsert, onFailure receives null rather than an exception.
            insertCallback.onFailure(null);
        }
    }

    static {
        TAG = "j2";
    }
    
    public interface FetchCallback
    {
        void onSuccess(List<CommandEntity> list);

        /**
         * The handlers in this class call this with null and never with a partial list.
         */
        void onFailure(List<CommandEntity> list);
    }

    public interface InsertCallback
    {
        /**
         * dispatchResult passes the size of the result list here.
         */
        void onSuccess(long row);

        void onFailure(Throwable t);
    }

    public interface UpdateCallback
    {
        /**
         * onInsert passes the size of the result list here.
         */
        void onSuccess(long count);

        void onFailure(Throwable t);
    }
}
