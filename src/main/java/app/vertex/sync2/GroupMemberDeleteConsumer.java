/*
 * Every field is fixed at construction and shared across calls, so the same realm, repository,
 * owner, org and result lists serve every creator passed to accept. Matches reach the member
 * consumer one at a time, in query result order, and that consumer receives the same children and
 * extraChildren lists on every call.
 */
package app.vertex.sync2;

import android.util.Log;
import app.util2.CollectionUtils;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.utils.LogUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Handles one creator of a group member delete. It finds the vertices matching owner, org and that
 * creator, then passes each one to a MemberVertexDeleteConsumer built with this consumer's settings.
 */
public final class GroupMemberDeleteConsumer implements com.annimon.stream.function.Consumer {

    public final VertexBatchUpdateTransaction repository;
    public final long timestamp;
    public final String owner;
    public final String org;
    public final io.realm.Realm realm;
    public final long startNanos;
    public final List children;
    public final List extraChildren;

    public GroupMemberDeleteConsumer(VertexBatchUpdateTransaction repository, long timestamp, String owner, String org, io.realm.Realm realm, long startNanos, List children, List extraChildren) {
        this.repository = repository;
        this.timestamp = timestamp;
        this.owner = owner;
        this.org = org;
        this.realm = realm;
        this.startNanos = startNanos;
        this.children = children;
        this.extraChildren = extraChildren;
    }

    @Override
    public final void accept(Object o) {
        VertexBatchUpdateTransaction repository = this.repository;
        long timestamp = this.timestamp;
        String owner = this.owner;
        String org = this.org;
        io.realm.Realm realm = this.realm;
        long startNanos = this.startNanos;
        List children = this.children;
        List extraChildren = this.extraChildren;
        String creator = (String) o;
        Objects.requireNonNull(repository);
        // A negative timestamp means "use the current wall-clock time". Only the local copy
        // changes, so each call resolves it afresh: two creators handled one second apart get
        // times about 1000 ms apart.
        if (timestamp < 0) {
            timestamp = System.currentTimeMillis();
        }
        // The probe carries owner, org and this creator; the two flags passed to the query are
        // used as given.
        RealmVertexEntity entity = new RealmVertexEntity();
        entity.realmSet$owner(owner);
        entity.realmSet$creator(creator);
        entity.realmSet$org(org);
        io.realm.RealmResults all = repository.dao.buildOwnerOrgQuery(realm, entity, false, true).findAll();
        String TAG = RealmVertexSync.TAG;
        LogUtils.log(Log.INFO, TAG, "deleteByGroupMemberAsync: all=" + all + " owner=" + owner + " org=" + org);
        long newTimeNanos = System.nanoTime();
        long presetTimeUnit2 = 1000000000;
        long elapsed = (newTimeNanos - startNanos) / presetTimeUnit2;
        // Null or empty results end the call without building a consumer.
        if (CollectionUtils.isNotEmpty(all)) {
            // Note the argument order: this constructor takes org before owner, the reverse of
            // this class's own constructor. A single consumer is reused for every match of this
            // creator.
            MemberVertexDeleteConsumer consumer = new MemberVertexDeleteConsumer(repository, timestamp, org, owner, realm, children, extraChildren);
            Iterator iterator = all.iterator();
            while (iterator.hasNext()) {
                consumer.accept(iterator.next());
            }
        }
    }
}
