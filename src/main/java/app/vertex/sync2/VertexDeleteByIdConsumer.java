/*
 * Deletes one vertex per call, keyed by an id from a stream, inside an open write transaction. For
 * project orgs or unshared deletes it first stores the results of RealmVertexSync.expungeChildren
 * and expungeNoteChildren for the id. The vertex is then looked up by id, owner and org, and
 * deleted only when the requested version is newer than the stored one. Its pure form is evicted
 * from PureVertexCache and added to removed, and its child and parent sets in RelationCache are
 * emptied. With cascade, children and note children that pass a filter and have no children of
 * their own are deleted as well. Each of those groups is collected into its own list in
 * removedChildren.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import app.util.AppUtils;
import app.util.text.StringHelper;
import app.util2.CollectionUtils;
import app.vertex.cache.PureVertexCache;
import app.vertex.cache.RelationCache;
import app.vertex.cache.VertexHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class VertexDeleteByIdConsumer implements com.annimon.stream.function.Consumer {
    public final String owner;
    public final String org;
    public final boolean isShared;
    public final RealmVertexSync transaction;
    public final boolean cascade;
    public final List expungeResults;
    public final List removed;
    public final io.realm.Realm realm;
    public final long startTime;
    public final List removedChildren;
    /**
     * Requested deletion version; compared with the stored version so a stale request leaves a
     * newer vertex in place.
     */
    public final long version;

    public VertexDeleteByIdConsumer(RealmVertexSync transaction, long version, String owner, String org, boolean isShared, io.realm.Realm realm, List expungeResults, long startTime, List removed, boolean cascade, List removedChildren) {
        this.transaction = transaction;
        this.version = version;
        this.owner = owner;
        this.org = org;
        this.isShared = isShared;
        this.realm = realm;
        this.expungeResults = expungeResults;
        this.startTime = startTime;
        this.removed = removed;
        this.cascade = cascade;
        this.removedChildren = removedChildren;
    }

    @Override
    public final void accept(Object obj) {
        RealmVertexSync transaction = this.transaction;
        long version = this.version;
        String owner = this.owner;
        String org = this.org;
        boolean isShared = this.isShared;
        io.realm.Realm realm = this.realm;
        List expungeResults = this.expungeResults;
        long startTime = this.startTime;
        List removed = this.removed;
        boolean cascade = this.cascade;
        List removedChildren = this.removedChildren;
        String id = (String) obj;
        Objects.requireNonNull(transaction);
        // a negative version stands for "now"
        if (version < 0L) {
            version = System.currentTimeMillis();
        }
        RealmVertexEntity realmVertexEntity = new RealmVertexEntity();
        realmVertexEntity.realmSet$id(id);
        realmVertexEntity.realmSet$owner(owner);
        realmVertexEntity.realmSet$org(org);
        // Shared deletes outside a project org skip both expunge steps and go straight to the
        // lookup.
        if (VertexHelper.isProjectId(org) || !isShared) {
            expungeResults.add(RealmVertexSync.expungeChildren(transaction, realm, realmVertexEntity, org, id, version));
            expungeResults.add(RealmVertexSync.expungeNoteChildren(transaction, realm, realmVertexEntity, org, id, version));
        }
        RealmVertexEntity realmVertexEntity2 = transaction.buildOwnerOrgQuery(realm, realmVertexEntity, false, false).findFirst();
        StringHelper.elapsedSeconds(startTime, 1000000000L);
        if (realmVertexEntity2 != null) {
            realmVertexEntity2.realmGet$version();
            realmVertexEntity2.realmGet$name();
            // Equal versions also keep the vertex: with a stored version of 5, a request for 5
            // leaves it and only 6 or more deletes it.
            if (version <= realmVertexEntity2.realmGet$version()) {
                realmVertexEntity2.realmGet$name();
            } else {
                // Read before deleteFromRealm, because a deleted managed object can no longer be
                // accessed; the cascade below takes children and noteChildren from this result.
                PureVertexEntity loadPureVertex = transaction.loadPureVertex(realmVertexEntity2, false);
                PureVertexCache.getInstance().evictVertex(loadPureVertex);
                removed.add(loadPureVertex);
                Map childMapOf = RelationCache.getInstance().childMapOf(org);
                // Replaces the id's child set with an emptied one and writes the maps back for the
                // org, so the cache lists no children for the deleted id; the parent set is
                // treated the same way below.
                Set childSet = CollectionUtils.getOrCreateCopyOnWriteSet(childMapOf, id);
                childSet.clear();
                childMapOf.put(id, childSet);
                RelationCache.childMap.put(org, childMapOf);
                Map parentMapOf = RelationCache.getInstance().parentMapOf(org);
                Set parentSet = CollectionUtils.getOrCreateCopyOnWriteSet(parentMapOf, id);
                parentSet.clear();
                parentMapOf.put(id, parentSet);
                RelationCache.parentMap.put(org, parentMapOf);
                // Donees and urls are handled before the row is removed, while the managed object
                // is still valid.
                RealmVertexSync.clearDonees(transaction, realmVertexEntity2);
                RealmVertexSync.closeVertexUrls(transaction, realmVertexEntity2);
                realmVertexEntity2.deleteFromRealm();
                if (cascade) {
                    // Only ids listed on the deleted vertex are candidates, each queried with the
                    // same owner and org.
                    List<String> children = loadPureVertex.children;
                    if (AppUtils.isNotEmpty(children)) {
                        ArrayList arrayList2 = new ArrayList<>();
                        io.realm.RealmResults queryVertices = transaction.queryVertices(children, owner, org, false);
                        if (AppUtils.isNotEmpty(queryVertices)) {
                            // A child is deleted only when NoRelationsPredicate accepts it and
                            // findChildren on a copy of its fields returns nothing.
                            com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(queryVertices).filter(NoRelationsPredicate.INSTANCE);
                            while (stream.iterator().hasNext()) {
                                RealmVertexEntity realmVertexEntity3 = (RealmVertexEntity) stream.iterator().next();
                                RealmVertexEntity realmVertexEntity4 = new RealmVertexEntity();
                                // findChildren receives a new entity filled with the child's
                                // fields rather than the managed row itself.
                                StringHelper.copyVertexFields(realmVertexEntity3, realmVertexEntity4);
                                if (AppUtils.isEmpty(transaction.findChildren(realmVertexEntity4))) {
                                    PureVertexEntity loadPureVertex2 = transaction.loadPureVertex(realmVertexEntity3, false);
                                    PureVertexCache.getInstance().evictVertex(loadPureVertex2);
                                    arrayList2.add(loadPureVertex2);
                                    RealmVertexSync.clearVertexLists(transaction, realmVertexEntity3);
                                    realmVertexEntity3.realmGet$name();
                                    realmVertexEntity3.deleteFromRealm();
                                }
                            }
                        }
                        // Added even when no child qualified, so each non-empty id list yields one
                        // entry in removedChildren, possibly an empty list.
                        removedChildren.add(arrayList2);
                    }
                    List<String> noteChildren = loadPureVertex.noteChildren;
                    if (AppUtils.isNotEmpty(noteChildren)) {
                        ArrayList arrayList3 = new ArrayList<>();
                        io.realm.RealmResults queryVertices2 = transaction.queryVertices(noteChildren, owner, org, false);
                        if (AppUtils.isNotEmpty(queryVertices2)) {
                            // Note children are filtered with RelatedLinksPredicate, which
                            // requires empty children, noteChildren and donees; otherwise they are
                            // removed the same way.
                            com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(queryVertices2).filter(RelatedLinksPredicate.INSTANCE);
                            while (stream.iterator().hasNext()) {
                                RealmVertexEntity realmVertexEntity5 = (RealmVertexEntity) stream.iterator().next();
                                RealmVertexEntity realmVertexEntity6 = new RealmVertexEntity();
                                StringHelper.copyVertexFields(realmVertexEntity5, realmVertexEntity6);
                                if (AppUtils.isEmpty(transaction.findChildren(realmVertexEntity6))) {
                                    PureVertexEntity loadPureVertex3 = transaction.loadPureVertex(realmVertexEntity5, false);
                                    PureVertexCache.getInstance().evictVertex(loadPureVertex3);
                                    arrayList3.add(loadPureVertex3);
                                    RealmVertexSync.clearVertexLists(transaction, realmVertexEntity5);
                                    realmVertexEntity5.realmGet$name();
                                    realmVertexEntity5.deleteFromRealm();
                                }
                            }
                        }
                        removedChildren.add(arrayList3);
                    }
                }
            }
        }
    }
}
