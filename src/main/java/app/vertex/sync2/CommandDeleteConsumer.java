/*
 * Handles one command id inside an open write transaction. It looks up the stored command row with
 * that id. If the row exists and the id is not blank, it adds a converted copy to the shared
 * output list and then deletes the row. The constructor captures the fields once, and they are
 * reused for every id the stream passes in.
 */
package app.vertex.sync2;

import com.selvotra.data.center.command.model.entity.RealmCommandEntity;

import app.util.text.StringHelper;

import java.util.List;

public final class CommandDeleteConsumer implements com.annimon.stream.function.Consumer {
    public final ForEachTransaction helper;

    public final io.realm.Realm realm;
    public final long startTime;
    public final List outList;

    public CommandDeleteConsumer(ForEachTransaction helper, io.realm.Realm realm, long startTime, List outList) {
        this.helper = helper;
        this.realm = realm;
        this.startTime = startTime;
        this.outList = outList;
    }

    @Override
    public final void accept(Object o) {
        ForEachTransaction helper = this.helper;
        io.realm.Realm realm = this.realm;
        long startNanos = this.startTime;
        List outList = this.outList;
        String commandId = (String) o;


        RealmCommandEntity realmEntity = new RealmCommandEntity();
        realmEntity.id = commandId;
        // The query is built from a probe entity that holds only the id, and findFirst gives null
        // when no row matches.
        RealmCommandEntity realmCommandEntity = (RealmCommandEntity) CommandQueries.buildCommandQuery(helper.queries, realm, realmEntity, false).findFirst();
        StringHelper.computeElapsedRatio(startNanos, 1000000000L);
        if (realmCommandEntity != null && commandId != null && !commandId.trim().isEmpty()) {
            // The conversion has to happen before deleteFromRealm, because a deleted managed
            // object can no longer be read.
            outList.add(EntityConverter.toCommand(realmCommandEntity));
            realmCommandEntity.deleteFromRealm();
        }

    }
}
