/*
 * Realm transaction that selects vertices by creator, owner and org, detaches them, and feeds each
 * one to a VertexListFiller bound to the caller's results list. childrenOnly chooses between an
 * exact creator-and-owner match on vertices that have children and a two-way sharing match.
 */
package app.vertex.sync2;

import io.realm.Realm;
import app.util.AppUtils;
import app.util.stream.EntrySetIterator;
import com.annimon.stream.function.Consumer;
import app.vertex.cache.VertexHelper;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class VertexQueryTask implements Realm.Transaction {
    public final RealmVertexSync repository;
    public final String creator;
    public final boolean childrenOnly;
    public final String owner;
    public final String org;
    public final List results;

    public VertexQueryTask(RealmVertexSync vertexRepository, String str, boolean z, String str2, String str3, List list) {
        this.repository = vertexRepository;
        this.creator = str;
        this.childrenOnly = z;
        this.owner = str2;
        this.org = str3;
        this.results = list;
    }

    @Override
    public void execute(Realm taskRunner) {
        RealmVertexSync vertexRepository = this.repository;
        String str = this.creator;
        boolean z = this.childrenOnly;
        String str2 = this.owner;
        String str3 = this.org;
        // A null repository throws NullPointerException before any query is built.
        Objects.requireNonNull(vertexRepository);
        RealmQuery where = taskRunner.where(RealmVertexEntity.class);
        // Realm joins consecutive conditions with AND. With creator "a" and owner "b", the grouped
        // branch matches a vertex created by "a", owned by "b" and listing "b" as a donee, or one
        // created by "b" listing "a" as a donee. Every comparison is case-sensitive.
        if (z) {
            where.equalTo("creator", str, Case.SENSITIVE);
            where.equalTo("owner", str2, Case.SENSITIVE);
            where.isNotEmpty("children");
        } else {
            // Either direction: creator shares with owner, or owner shares with creator
            where.beginGroup();
            where.equalTo("creator", str, Case.SENSITIVE);
            where.contains("donees.value", str2, Case.SENSITIVE);
            where.equalTo("owner", str2, Case.SENSITIVE);
            where.or();
            where.equalTo("creator", str2, Case.SENSITIVE);
            where.contains("donees.value", str, Case.SENSITIVE);
            where.endGroup();
        }
        // The org filter applies in both branches. A project id must match exactly, while any
        // other value widens the match to every org beginning with "ID#".
        if (VertexHelper.isProjectId(str3)) {
            where.equalTo("org", str3, Case.SENSITIVE);
        } else {
            where.beginsWith("org", "ID#");
        }
        // copyFromRealm yields unmanaged objects that stay usable after the transaction ends.
        List copyFromRealm = taskRunner.copyFromRealm(where.findAll());
        // An empty result leaves results untouched and creates no filler.
        if (AppUtils.isNotEmpty(copyFromRealm)) {
            Iterator it = new EntrySetIterator<>(copyFromRealm);
            Consumer filler = new VertexListFiller(this, this.results);
            while (it.hasNext()) {
                filler.accept(it.next());
            }
        }
    }
}
