/*
 * Processes one parent vertex id during a history delete, inside the caller's realm. With a
 * project org, or when secondaryOnly is false, it first unlinks the parent from the child history
 * rows found by two child queries: one through their children lists, one through their
 * noteChildren lists. It then loads the parent's own history row, converts it to a pure vertex,
 * evicts that vertex from VertexCache and deletes the row. Under the same condition, it then sends
 * the child rows to HistoryDeleteConsumer and the note child rows to HistoryMigrationConsumer.
 * Every change requires timestamp to be newer than the row's version.
 */
package app.vertex.sync2;

import app.util2.CollectionUtils;
import app.util.text.StringHelper;
import app.util2.ListUtils;
import app.util2.StringUtils;
import app.vertex.cache.RelationCache;
import app.vertex.cache.VertexHelper;
import g.r.e.a.vertex.cache.VertexCache;
import app.core.data.store.db.realm.util.RecordCacheUtil;
import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.util.Iterator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class VertexHistoryConsumer implements com.annimon.stream.function.Consumer {

    public final HistoryFetchTask helper;
    public final long timestamp;
    public final String owner;
    public final String org;
    public final boolean secondaryOnly;
    public final io.realm.Realm realm;
    public final List results;
    public final long startNanos;
    public final List vertices;
    public final List childrenResults;

    public VertexHistoryConsumer(HistoryFetchTask helper, long timestamp, String owner, String org, boolean secondaryOnly, io.realm.Realm realm, List results, long startNanos, List vertices, List childrenResults) {
        this.helper = helper;
        this.timestamp = timestamp;
        this.owner = owner;
        this.org = org;
        this.secondaryOnly = secondaryOnly;
        this.realm = realm;
        this.results = results;
        this.startNanos = startNanos;
        this.vertices = vertices;
        this.childrenResults = childrenResults;
    }

    @Override
    public final void accept(Object o) {
        HistoryFetchTask helper = this.helper;
        long timestamp = this.timestamp;
        String owner = this.owner;
        String org = this.org;
        boolean secondaryOnly = this.secondaryOnly;
        io.realm.Realm realm = this.realm;
        List results = this.results;
        long startNanos = this.startNanos;
        List vertices = this.vertices;
        List childrenResults = this.childrenResults;
        String parentId = (String) o;

        Objects.requireNonNull(helper);
        // A negative timestamp stands for now; only the local copy changes, so each parent id
        // handled gets its own current time.
        if (timestamp < 0) {
            timestamp = System.currentTimeMillis();
        }
        RealmVertexHistoryEntity entity = new RealmVertexHistoryEntity();
        entity.realmSet$id(parentId);
        entity.realmSet$owner(owner);
        entity.realmSet$org(org);
        boolean projectId = VertexHelper.isProjectId(org);
        // Child cleanup is skipped only when secondaryOnly is set and the org is not a project id.
        if (projectId || !secondaryOnly) {
            io.realm.RealmResults list = helper.historySync.buildChildQuery(realm, entity, false).findAll();
            if (list.size() > 0) {
                List<PureVertexEntity> updated = new ArrayList<>();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    RealmVertexHistoryEntity child = (RealmVertexHistoryEntity) iterator.next();
                    child.realmGet$version();
                    child.realmGet$name();
                    // Rows at or after timestamp are left alone. With timestamp 1000, a child at
                    // version 1000 is untouched, while one at version 999 is unlinked and moved to
                    // version 1000.
                    if (timestamp <= child.realmGet$version()) {
                        child.realmGet$name();
                    } else {
                        // remove parent's children
                        int idx = VertexHistoryQueries.indexOfChild(helper.historySync,
                                child.realmGet$children(), parentId);
                        if (idx >= 0) {
                            // remove returns the link object taken out of the list, and
                            // deleteFromRealm deletes that object rather than only dropping it
                            // from the list. RelationCache is told only when a link was actually
                            // found.
                            child.realmGet$children().remove(idx).deleteFromRealm();
                            RelationCache.getInstance().addChild(org, child.realmGet$id(), parentId);
                        }
                        // handle setSecondary data
                        VertexHistoryQueries historySync = helper.historySync;
                        Objects.requireNonNull(historySync);
                        // Only a row whose typ is exactly "fun setSecondary()" and whose data is
                        // non-blank has its JSON rewritten. The first occurrence of parentId is
                        // taken out of the list under "s.2nd", and the map is serialized back; if
                        // parentId is absent, the data stays as it was.
                        if (!StringUtils.isBlank(child.realmGet$typ()) && !StringUtils.isBlank(child.realmGet$data())
                                && child.realmGet$typ().equals("fun setSecondary()")) {
                            Map map = com.alibaba.fastjson.JSON.parseObject(child.realmGet$data(), new app.vertex.cache.ObjectMapTypeReference());
                            List secondary = (List) map.get("s.2nd");
                            int pos = ListUtils.indexOf(secondary, parentId);
                            if (pos >= 0) {
                                secondary.remove(pos);
                                map.put("s.2nd", secondary);
                                child.realmSet$data(com.alibaba.fastjson.JSON.toJSONString(map));
                            }
                        }
                        // update version
                        child.realmSet$version(timestamp);
                        child.realmSet$updateTime(timestamp);
                        // Version and updateTime both take timestamp, so a replay with the same
                        // timestamp finds the versions equal and skips this row. The converted
                        // vertex replaces any cached copy before it is collected.
                        PureVertexEntity saved = EntityConverter.toPureVertex(child);
                        VertexCache.getInstance().put(saved);
                        updated.add(saved);
                    }
                }
                // A list is added for every query that matched at least one row, even when every
                // row was skipped and the list is empty.
                results.add(updated);
            }
            io.realm.RealmResults noteList = helper.historySync.buildChildQuery(realm, entity, true).findAll();
            if (noteList.size() > 0) {
                List<PureVertexEntity> updated = new ArrayList<>();
                Iterator iterator = noteList.iterator();
                while (iterator.hasNext()) {
                    RealmVertexHistoryEntity child = (RealmVertexHistoryEntity) iterator.next();
                    child.realmGet$version();
                    child.realmGet$name();
                    if (timestamp <= child.realmGet$version()) {
                        child.realmGet$name();
                        continue;
                    }
                    // remove parent's note children
                    int idx = VertexHistoryQueries.indexOfChild(helper.historySync,
                            child.realmGet$noteChildren(), parentId);
                    if (idx >= 0) {
                        child.realmGet$noteChildren().remove(idx).deleteFromRealm();
                        // In the note branch, the removal is reported with addParent, whereas the
                        // children branch uses addChild.
                        RelationCache.getInstance().addParent(org, child.realmGet$id(), parentId);
                    }
                    // update version
                    child.realmSet$version(timestamp);
                    child.realmSet$updateTime(timestamp);
                    PureVertexEntity saved = EntityConverter.toPureVertex(child);
                    VertexCache.getInstance().put(saved);
                    updated.add(saved);
                }
                results.add(updated);
            }
        }

        // The parent's own history row is looked up with the same probe. findFirst gives null when
        // none exists, and then nothing more happens.
        RealmVertexHistoryEntity item = (RealmVertexHistoryEntity) VertexHistoryQueries.buildHistoryQuery(helper.historySync,
                realm, entity, false).findFirst();
        StringHelper.elapsedSeconds(startNanos, 1000000000L);
        if (item != null) {
            item.realmGet$version();
            item.realmGet$name();
            if (timestamp <= item.realmGet$version()) {
                item.realmGet$name();
            } else {
                // convert to pure vertex
                PureVertexEntity entity2 = helper.historySync.resolveVertex(item);
                VertexCache.getInstance().remove(entity2);
                vertices.add(entity2);
                // clear data before delete
                Objects.requireNonNull(helper.historySync);
                RecordCacheUtil.clearList(item.realmGet$donees());
                Objects.requireNonNull(helper.historySync);
                RecordCacheUtil.clearList(item.realmGet$vertexUrls());
                // delete history
                item.deleteFromRealm();
                // hand the children over to their consumers
                if (projectId || !secondaryOnly) {
                    List<String> children = entity2.children;
                    if (CollectionUtils.isNotEmpty(children)) {
                        List deleted = new ArrayList<>();
                        // Child ids are resolved within the same owner and org as the parent.
                        io.realm.RealmResults childList = helper.historySync.queryByIds(
                                children, owner, org, false);
                        if (CollectionUtils.isNotEmpty(childList)) {
                            // Rows passing HistoryEmptyFilter are handed to HistoryDeleteConsumer,
                            // which receives the deleted list.
                            com.annimon.stream.Stream.of(childList)
                                    .filter(HistoryEmptyFilter.INSTANCE)
                                    .forEach(new HistoryDeleteConsumer(helper, deleted));
                        }
                        // deleted is appended even when the id query returns nothing, so
                        // childrenResults gets one entry for each non-empty id list.
                        childrenResults.add(deleted);
                    }
                    List<String> noteChildren = entity2.noteChildren;
                    if (CollectionUtils.isNotEmpty(noteChildren)) {
                        List moved = new ArrayList<>();
                        io.realm.RealmResults childList = helper.historySync.queryByIds(
                                noteChildren, owner, org, false);
                        if (CollectionUtils.isNotEmpty(childList)) {
                            // Note children take a separate path: rows passing
                            // EmptyHistoryPredicate go to HistoryMigrationConsumer, which collects
                            // into moved.
                            com.annimon.stream.Stream.of(childList)
                                    .filter(EmptyHistoryPredicate.INSTANCE)
                                    .forEach(new HistoryMigrationConsumer(helper, moved));
                        }
                        childrenResults.add(moved);
                    }
                }
            }
        }
    }
}
