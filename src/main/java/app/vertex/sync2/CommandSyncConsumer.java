/*
 * Merges one remote command into the Realm. If a row with the same id already exists, the stored
 * row wins and is reported. Otherwise the remote entity is written and reported. Each input adds
 * exactly one converted command to the output list.
 */
package app.vertex.sync2;

import com.selvotra.data.center.command.model.entity.RealmCommandEntity;

import app.util.text.StringHelper;

import java.util.List;

public final class CommandSyncConsumer implements com.annimon.stream.function.Consumer {
    public final ChildrenBatchTransaction helper;

    public final io.realm.Realm realm;
    public final long startTime;
    public final List outList;

    public CommandSyncConsumer(ChildrenBatchTransaction helper, io.realm.Realm realm, long startTime, List outList) {
        this.helper = helper;
        this.realm = realm;
        this.startTime = startTime;
        this.outList = outList;
    }

    @Override
    public final void accept(Object o) {
        ChildrenBatchTransaction helper = this.helper;
        io.realm.Realm realm = this.realm;
        long startTime = this.startTime;
        List outList = this.outList;
        RealmCommandEntity remote = (RealmCommandEntity)o;

        RealmCommandEntity realmEntity = new RealmCommandEntity();
        realmEntity.id = remote.id;
        // The probe entity holds only the remote id, so the match is by id alone.
        RealmCommandEntity local = (RealmCommandEntity) CommandQueries.buildCommandQuery(helper.dao, realm, realmEntity, false).findFirst();
        if (local != null){
            long elapsedTime = (System.nanoTime() - startTime) / 1000000000L;
            outList.add(EntityConverter.toCommand(local));
        }else {
            // insertOrUpdate needs this realm to be inside a write transaction.
            realm.insertOrUpdate(remote);
            outList.add(EntityConverter.toCommand(remote));
        }
    }
}
