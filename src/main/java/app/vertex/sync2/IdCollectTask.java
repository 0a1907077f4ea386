package app.vertex.sync2;

import app.db.migration.RealmResults;
import app.db.migration.TaskRunner;
import app.util.stream.EntrySetIterator;

import com.selvotra.data.center.id.model.entity.RealmIdEntity;

import java.util.Iterator;
import java.util.List;

/**
 * Task that appends the id of every row returned by the id query to the caller's list.
 */
public class IdCollectTask implements TaskRunner.Task {
    public final IdSyncHelper helper;
    public final List ids;

    public IdCollectTask(IdSyncHelper idSyncHelper, List list) {
        this.helper = idSyncHelper;
        this.ids = list;
    }

    @Override
    public void run(TaskRunner taskRunner) {
        RealmResults findAll = IdSyncHelper.buildIdQuery(this.helper, taskRunner, null).h();
        Iterator it = new EntrySetIterator<>(findAll);
        while (it.hasNext()) {
            // Ids are read from the live results, so collection has to happen inside the
            // transaction.
            this.ids.add(((RealmIdEntity) it.next()).realmGet$id());
        }
    }
}
