/*
 * Success callback for a command transaction. It passes the captured list on to
 * CommandQueries.fetchFromLocal with success set to true.
 */
package app.vertex.sync2;

import java.util.List;

public class CommandSyncSuccessTask implements io.realm.Realm.Transaction.OnSuccess {
    public final CommandQueries helper;

    public final long startNanos;

    public final io.realm.Realm realm;
    public final CommandQueries.FetchCallback callback;

    public final List list;

    /**
     * startTime should be a System.nanoTime reading, because onSuccess subtracts it from a fresh
     * nanoTime value.
     */
    public CommandSyncSuccessTask(CommandQueries helper, long startTime, io.realm.Realm tasks, CommandQueries.FetchCallback callback, List list) {
        this.helper = helper;
        this.startNanos = startTime;
        this.realm = tasks;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void onSuccess() {
        long elapsed = (System.nanoTime() - startNanos) / 1000000000L;
        CommandQueries.fetchFromLocal(helper, realm, callback, true, list);
    }
}
