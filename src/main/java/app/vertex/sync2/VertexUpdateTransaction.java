/*
 * Realm transaction body that applies an incoming vertex onto the stored vertex with the same id,
 * owner, org and creator, then puts the plain result into output[0]. Scalar fields are copied only
 * when set, while version and updateTime are rewritten on every match. The four list fields are
 * each created if missing, optionally cleared, then extended, except that donees are filtered
 * instead when filterDonees is set. When no stored vertex matches, nothing is written and
 * output[0] is left as it was.
 */
package app.vertex.sync2;

import app.util.AppUtils;
import app.rxutil.RxUtils;
import app.util2.StringUtils;
import app.util2.TimingUtils;
import app.vertex.cache.SaveVertexUpdateMapTask;
import app.core.data.store.db.realm.migration.StringValueEntity;
import app.core.data.store.db.realm.util.RecordCacheUtil;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity;

import io.realm.RealmList;

import java.util.Set;

public class VertexUpdateTransaction implements io.realm.Realm.Transaction {
    public final RealmVertexSync dao;
    public final RealmVertexEntity vertex;
    public final long startNanos;
    public final boolean saveUpdateMap;
    public final boolean clearChildren;
    public final boolean clearNoteChildren;
    public final boolean filterDonees;
    public final boolean closeVertexUrls;
    /**
     * Single-element array used as an out parameter, because execute returns void; the caller
     * reads output[0] once the transaction has run.
     */
    public final PureVertexEntity[] output;

    public VertexUpdateTransaction(RealmVertexSync vertexRepository, RealmVertexEntity vertex, long startNanos, boolean saveUpdateMap, boolean clearChildren, boolean clearNoteChildren, boolean filterDonees, boolean closeVertexUrls, PureVertexEntity[] output) {
        this.dao = vertexRepository;
        this.vertex = vertex;
        this.startNanos = startNanos;
        this.saveUpdateMap = saveUpdateMap;
        this.clearChildren = clearChildren;
        this.clearNoteChildren = clearNoteChildren;
        this.filterDonees = filterDonees;
        this.closeVertexUrls = closeVertexUrls;
        this.output = output;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        RealmVertexEntity query = new RealmVertexEntity();
        query.realmSet$id(this.vertex.realmGet$id());
        query.realmSet$owner(this.vertex.realmGet$owner());
        query.realmSet$org(this.vertex.realmGet$org());
        query.realmSet$creator(this.vertex.realmGet$creator());
        // Only these four fields are set on the query object, so name, data and the lists play no
        // part in the lookup.
        RealmVertexEntity portions = this.dao.buildOwnerOrgQuery(realm, query, false, false).findFirst();
        long elapsedSecond = (System.nanoTime() - this.startNanos) / 1000000000L;
        if (portions != null) {
            long current;
            // Blank names are ignored, but typ and data only need to be non-null, so an empty
            // value there still overwrites the stored one.
            if (!StringUtils.isBlank(this.vertex.realmGet$name())) {
                portions.realmSet$name(this.vertex.realmGet$name());
            }
            if (this.vertex.realmGet$typ() != null) {
                portions.realmSet$typ(this.vertex.realmGet$typ());
            }
            if (this.vertex.realmGet$data() != null) {
                portions.realmSet$data(this.vertex.realmGet$data());
            }
            // For example, an incoming updateTime of 1700 sets both version and updateTime to
            // 1700; zero or a negative value uses System.currentTimeMillis instead.
            if (this.vertex.realmGet$updateTime() > 0L) {
                current = this.vertex.realmGet$updateTime();
                portions.realmSet$version(current);
                portions.realmSet$updateTime(current);
            } else {
                current = System.currentTimeMillis();
                portions.realmSet$version(current);
                portions.realmSet$updateTime(current);
            }
            // The async task gets the vertex id and the same current value just written, tagged
            // with the key that TimingUtils.start also received.
            if (this.saveUpdateMap) {
                this.vertex.realmGet$name();
                portions.realmGet$name();
                String vid = portions.realmGet$id();
                String sid = "saveVertexUpdateMapAsync_11_" + vid;
                TimingUtils.start(sid);
                RxUtils.runAsync(new SaveVertexUpdateMapTask(false, vid, current, sid));
            }
            // A missing list is created first, so the clear and append steps below never work on
            // null.
            if (portions.realmGet$children() == null) {
                portions.realmSet$children(new RealmList<>());
            }
            // Clearing runs before appending, so with clearChildren set the incoming children
            // replace the stored ones instead of extending them.
            if (this.clearChildren) {
                RealmVertexSync.clearChildren(this.dao, portions);
            }
            // Without clearing, incoming children are appended after the stored ones with no
            // duplicate check, so the same value can end up twice.
            if (AppUtils.isNotEmpty(this.vertex.realmGet$children())) {
                com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(this.vertex.realmGet$children());
                while (stream.iterator().hasNext()) {
                    StringValueEntity child = (StringValueEntity) stream.iterator().next();
                    portions.realmGet$children().add(child);
                }
            }
            if (portions.realmGet$noteChildren() == null) {
                portions.realmSet$noteChildren(new RealmList<>());
            }
            // The notes list follows the same create, clear, then append order as children.
            if (this.clearNoteChildren) {
                RecordCacheUtil.clearList(portions.realmGet$noteChildren());
            }
            if (AppUtils.isNotEmpty(this.vertex.realmGet$noteChildren())) {
                com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(this.vertex.realmGet$noteChildren());
                while (stream.iterator().hasNext()) {
                    StringValueEntity noteChild = (StringValueEntity) stream.iterator().next();
                    portions.realmGet$noteChildren().add(noteChild);
                }
            }
            if (portions.realmGet$donees() == null) {
                portions.realmSet$donees(new RealmList<>());
            }
            // For example, stored donees [a, b, c] with incoming [b] leave [a, c]; an empty
            // incoming list leaves the stored donees untouched.
            if (this.filterDonees) {
                // drop the stored donees whose value appears in the incoming list
                if (AppUtils.isNotEmpty(this.vertex.realmGet$donees())) {
                    // Donees are compared by realmGet$value, so entries holding the same value
                    // count as the same donee.
                    Set set = (Set) com.annimon.stream.Stream.of(this.vertex.realmGet$donees()).map(StringValueEntity::realmGet$value).collect(com.annimon.stream.Collectors.toSet());
                    RealmList realmList = new RealmList<>();
                    com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(portions.realmGet$donees()).filter(new ValueNotContainedPredicate(set));
                    while (stream.iterator().hasNext()) {
                        realmList.add((StringValueEntity) stream.iterator().next());
                    }
                    // The kept entries go into a new RealmList that replaces the stored list as a
                    // whole.
                    portions.realmSet$donees(realmList);
                }
            } else if (AppUtils.isNotEmpty(this.vertex.realmGet$donees())) {
                com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(this.vertex.realmGet$donees());
                while (stream.iterator().hasNext()) {
                    StringValueEntity donee = (StringValueEntity) stream.iterator().next();
                    portions.realmGet$donees().add(donee);
                }
            }
            if (portions.realmGet$vertexUrls() == null) {
                portions.realmSet$vertexUrls(new RealmList<>());
            }
            // closeVertexUrls runs before the append, so it can only act on the urls that were
            // already stored.
            if (this.closeVertexUrls) {
                RealmVertexSync.closeVertexUrls(this.dao, portions);
            }
            if (AppUtils.isNotEmpty(this.vertex.realmGet$vertexUrls())) {
                com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(this.vertex.realmGet$vertexUrls());
                while (stream.iterator().hasNext()) {
                    RealmVertexUrlEntity url = (RealmVertexUrlEntity) stream.iterator().next();
                    portions.realmGet$vertexUrls().add(url);
                }
            }
            // A non-null remark is always copied, so an empty string clears it; remarkUpdateTime
            // is copied only when positive.
            if (this.vertex.realmGet$remark() != null) {
                portions.realmSet$remark(this.vertex.realmGet$remark());
            }
            if (this.vertex.realmGet$remarkUpdateTime() > 0L) {
                portions.realmSet$remarkUpdateTime(this.vertex.realmGet$remarkUpdateTime());
            }
            // The plain copy is taken after every edit above, so output[0] shows the merged state.
            this.output[0] = this.dao.loadPureVertex(portions, false);
        }
    }

}
