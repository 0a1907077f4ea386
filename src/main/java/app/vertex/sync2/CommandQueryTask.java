/*
 * Realm transaction body that reads command rows, optionally limited to one owner. It detaches the
 * rows from the Realm and appends each converted command to the caller's list. The list is filled
 * only inside execute, so the caller should read it after the transaction has run.
 */
package app.vertex.sync2;

import com.selvotra.data.center.command.model.entity.RealmCommandEntity;

import com.annimon.stream.iterator.LazyIterator;

import io.realm.Case;
import io.realm.RealmQuery;

import app.util2.StringUtils;
import app.util.text.StringHelper;

import java.util.Iterator;
import java.util.List;

public class CommandQueryTask implements io.realm.Realm.Transaction {
    public final CommandQueries helper;

    public final String owner;

    public final long sinceTime;

    public final List commands;

    public CommandQueryTask(CommandQueries helper, String owner, long sinceTime, List commands) {
        this.helper = helper;
        this.owner = owner;
        this.sinceTime = sinceTime;
        this.commands = commands;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        String owner = this.owner;
        long sinceTime = this.sinceTime;
        RealmQuery query = realm.where(RealmCommandEntity.class);
        // A null or blank owner leaves the query unfiltered, so every command row matches.
        if (!StringUtils.isBlank(owner)) {
            Case sensitivity = Case.SENSITIVE;
            query.equalTo("owner", owner, sensitivity);
        }
        // sinceTime is passed to limit, so it caps the row count. A value of zero or less means no
        // cap.
        if (sinceTime > 0L) {
            query.limit(sinceTime);
        }
        // copyFromRealm makes unmanaged copies, so the converted commands stay readable after the
        // Realm is closed.
        List list = realm.copyFromRealm(query.findAll());
        if (StringHelper.isNonEmpty(list)) {
            Iterator iterator = new LazyIterator<>(list);
            List commands = this.commands;
            while (iterator.hasNext()) {
                commands.add(EntityConverter.toCommand((RealmCommandEntity) iterator.next()));
            }
        }
    }
}
