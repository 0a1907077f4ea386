package app.vertex.sync2;

import com.selvotra.data.center.command.model.entity.RealmCommandEntity;
import com.selvotra.utils.LogUtils;

import app.command.query.CommandListFetcher;
import app.command.write.AddCommandCallback;
import app.command.write.CommandAddFetcher;
import app.command.write.CommandDeleteFetcher;
import app.command.write.DeleteCommandCallback;
import app.net.errors.SimpleCallback;
import app.rxutil.RxUtils;
import app.util2.CollectionUtils;
import app.util2.StringUtils;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.List;
import java.util.Objects;

/**
 * Lazily created singleton with a command query builder and the completion handlers for fetch,
 * insert and delete.
 */
public class CommandQueries {
    public static final String TAG;
    public static volatile CommandQueries instance;

    
    public CommandQueries() {
    }
    
    /**
     * The id condition is added only when the entity's id is not blank, so a blank id leaves the
     * query open over all RealmCommandEntity rows. withExactMatch picks between two case-sensitive
     * id condition forms.
     */
    public static RealmQuery buildQuery(final CommandQueries commandQueries, final io.realm.Realm realm, final RealmCommandEntity realmCommandEntity, final boolean withExactMatch) {
        final RealmQuery query = realm.where(RealmCommandEntity.class);
        if (!StringUtils.isBlank(realmCommandEntity.id)) {
            if (withExactMatch) {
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
        // Double-checked locking. The volatile field lets other threads see a fully constructed
        // instance once it reads non-null.
        if (CommandQueries.instance == null) {
            synchronized (CommandQueries.class) {
                if (CommandQueries.instance == null) {
                    CommandQueries.instance = new CommandQueries();
                }
            }
        }
        return CommandQueries.instance;
    }
    
    /**
     * The realm is closed before the null check, so it is released even when there is no callback.
     * Any non-null callback must be a CommandListFetcher.FetchListener, or the cast throws.
     */
    public static void lambda$fetchFromLocal$1(final CommandQueries commandQueries, final io.realm.Realm realm, final FetchCallback fetchCallback, final boolean success, final List list) {
        realm.close();
        if (fetchCallback == null) {
            return;
        }
        final CommandListFetcher.FetchListener listener = (CommandListFetcher.FetchListener) fetchCallback;
        if (success) {
            final StringBuilder sb = new StringBuilder();
            sb.append("fetchFromLocal: list=");
            sb.append(list.size());
            LogUtils.log(5, CommandListFetcher.TAG, sb);
            final boolean loading = listener.outer.isLoading(listener.callback, listener.key);
            // Success is posted when a key is set and nothing is loading, or when the list is not
            // empty. Otherwise it is posted only if shouldPost is set, and nothing is posted at
            // all when it is not.
            if ((!StringUtils.isEmpty(listener.key) && !loading) || !CollectionUtils.isEmpty(list)) {
                CommandListFetcher.postResult(listener.outer, true, list, listener.resultCallback);
            }
            else if (!listener.shouldPost) {
                Objects.requireNonNull(listener.outer);
            }
            else {
                CommandListFetcher.postResult(listener.outer, true, list, listener.resultCallback);
            }
        }
        else {
            // A failure always posts false with a null list, whatever the key or loading state.
            CommandListFetcher.postResult(listener.outer, false, null, listener.resultCallback);
        }
    }
    
    /**
     * The realm is closed first. A non-null callback must be a CommandAddFetcher.AddCallback, and
     * the result is delivered on the UI thread.
     */
    public static void lambda$onInsert$0(final CommandQueries commandQueries, final io.realm.Realm realm, final UpdateCallback updateCallback, final boolean success, final List list) {
        realm.close();
        if (updateCallback == null) {
            return;
        }
        final CommandAddFetcher.AddCallback addCallback = (CommandAddFetcher.AddCallback) updateCallback;
        final StringBuilder sb = new StringBuilder();
        sb.append("updateToLocal onInsert: list=");
        sb.append(list);
        LogUtils.log(4, CommandAddFetcher.TAG, sb);
        final CommandAddFetcher outer = addCallback.outer;
        final SimpleCallback callback = addCallback.callback;
        RxUtils.runOnUiThread(new AddCommandCallback(outer, success, list, callback));
    }
    
    /**
     * The InsertCallback received here must be a CommandDeleteFetcher.DeleteCallback. The result
     * is delivered on the UI thread after the realm is closed.
     */
    public static void lambda$updateToLocal$3(final CommandQueries commandQueries, final io.realm.Realm realm, final InsertCallback insertCallback, final boolean success, final List list) {
        realm.close();
        if (insertCallback == null) {
            return;
        }
        final CommandDeleteFetcher.DeleteCallback deleteCallback = (CommandDeleteFetcher.DeleteCallback) insertCallback;
        final CommandDeleteFetcher outer = deleteCallback.outer;
        final SimpleCallback callback = deleteCallback.callback;
        RxUtils.runOnUiThread(new DeleteCommandCallback(outer, success, list, callback));
    }
    
    static {
        TAG = "j2";
    }
    
    public interface FetchCallback
    {
    }
    
    public interface InsertCallback
    {
    }
    
    public interface UpdateCallback
    {
    }
}
