package app.vertex.sync2;

import com.selvotra.data.center.command.model.entity.RealmCommandEntity;

import app.util.text.StringHelper;

import java.util.List;

/**
 * Handles one command id by deleting the matching local command and reporting its converted copy.
 * Unknown ids are skipped.
 */
public final class CommandDeleteConsumer implements g.d.a.q.b {
    public final CommandDeleteTask helper;

    public final i.b.y realm;
    public final long startTime;
    public final List outList;

    public CommandDeleteConsumer(CommandDeleteTask helper, i.b.y realm, long startTime, List outList) {
        this.helper = helper;
        this.realm = realm;
        this.startTime = startTime;
        this.outList = outList;
    }

    @Override
    public final void accept(Object o) {
        CommandDeleteTask helper = this.helper;
        i.b.y realm = this.realm;
        long startNanos = this.startTime;
        List outList = this.outList;
        String commandId = (String) o;


        RealmCommandEntity realmEntity = new RealmCommandEntity();
        realmEntity.realmSet$id(commandId);
        RealmCommandEntity realmCommandEntity = (RealmCommandEntity) CommandSyncHelper.buildCommandQuery(helper.commandSync, realm, realmEntity, false).i();
        String tag = CommandSyncHelper.TAG;
        g.c.a.a.a.q0(startNanos, 1000000000L);
        if (realmCommandEntity != null) {
            // Convert before deleteFromRealm, because a deleted managed object can no longer be
            // read.
            outList.add(StringHelper.toCommand(realmCommandEntity));
            realmCommandEntity.deleteFromRealm();
        }

    }
}
