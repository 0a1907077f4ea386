/*
 * Finds groups matching a template entity inside a Realm transaction. The query comes from
 * GroupRepository.buildGroupQuery with the includeDeleted, includeChildren and recursive flags.
 * Each match is converted with GroupRepository.toPureGroup and appended to the caller's results
 * list, which carries the output out.
 */
package app.vertex.sync2;

import com.selvotra.data.center.group.model.entity.RealmGroupEntity;

import app.util2.CollectionUtils;

import io.realm.RealmQuery;

import java.util.Iterator;
import java.util.List;

public class GroupQueryTransaction implements io.realm.Realm.Transaction {


    public final GroupRepository repository;
    public final RealmGroupEntity group;
    public final boolean includeDeleted, includeChildren, recursive;
    public final List results;

    public GroupQueryTransaction(GroupRepository repository, RealmGroupEntity group, boolean includeDeleted
            , boolean includeChildren, boolean recursive, List results) {
        this.repository = repository;
        this.group = group;
        this.includeDeleted = includeDeleted;
        this.includeChildren = includeChildren;
        this.recursive = recursive;
        this.results = results;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        List results = this.results;
        RealmQuery<RealmGroupEntity> query = repository.buildGroupQuery(realm, group, includeDeleted, includeChildren, recursive);
        io.realm.RealmResults resultArray = query.findAll();
        // copyFromRealm detaches the rows before conversion. An empty result leaves results
        // unchanged rather than clearing it.
        List array = realm.copyFromRealm(resultArray);

        if (CollectionUtils.isNotEmpty(array)) {
            Iterator iterator = new com.annimon.stream.iterator.LazyIterator<>(array);
            while (iterator.hasNext()) {
                RealmGroupEntity entity = (RealmGroupEntity) iterator.next();
                results.add(GroupRepository.toPureGroup(repository, entity));
            }
        }
    }
}
