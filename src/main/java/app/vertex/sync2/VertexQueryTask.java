package app.vertex.sync2;

import app.db.migration.TaskRunner;
import app.util.AppUtils;
import app.util.stream.EntrySetIterator;
import app.util.stream.function.Consumer;
import app.vertex.cache.VertexHelper;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Task that loads vertices for a creator and owner pair, narrowed by org. Each copied row is
 * handed to a VertexListFiller.
 */
public class VertexQueryTask implements TaskRunner.Task {
    public final VertexRepository repository;
    public final String creator;
    public final boolean childrenOnly;
    public final String owner;
    public final String org;
    public final List results;

    public VertexQueryTask(VertexRepository vertexRepository, String str, boolean z, String str2, String str3, List list) {
        this.repository = vertexRepository;
        this.creator = str;
        this.childrenOnly = z;
        this.owner = str2;
        this.org = str3;
        this.results = list;
    }

    @Override
    public void run(TaskRunner taskRunner) {
        VertexRepository vertexRepository = this.repository;
        String str = this.creator;
        boolean z = this.childrenOnly;
        String str2 = this.owner;
        String str3 = this.org;
        Objects.requireNonNull(vertexRepository);
        taskRunner.checkIfValid();
        RealmQuery where = new RealmQuery<>(taskRunner, RealmVertexEntity.class);
        // With childrenOnly, a row must be created by creator and owned by owner, and it must also
        // meet the children condition.
        if (z) {
            where.b.checkIfValid();
            where.g("creator", str, Case.SENSITIVE);
            where.b.checkIfValid();
            where.g("owner", str2, Case.SENSITIVE);
            where.l("children");
        } else {
            // Either direction: creator shares with owner, or owner shares with creator
            where.a();
            where.b.checkIfValid();
            where.g("creator", str, Case.SENSITIVE);
            where.c("donees.value", str2, Case.SENSITIVE);
            where.b.checkIfValid();
            where.g("owner", str2, Case.SENSITIVE);
            where.n();
            where.b.checkIfValid();
            where.g("creator", str2, Case.SENSITIVE);
            where.c("donees.value", str, Case.SENSITIVE);
            where.e();
        }
        // Only a project id is matched exactly against org. Any other value takes the alternate
        // org condition.
        if (VertexHelper.isProjectId(str3)) {
            where.b.checkIfValid();
            where.g("org", str3, Case.SENSITIVE);
        } else {
            where.b("org", "ID#");
        }
        List copyFromRealm = taskRunner.copyFromRealm(where.h());
        if (AppUtils.isNotEmpty(copyFromRealm)) {
            Iterator it = new EntrySetIterator<>(copyFromRealm);
            // A single filler is shared by all rows and appends into results.
            Consumer filler = new VertexListFiller(this, this.results);
            while (it.hasNext()) {
                filler.accept(it.next());
            }
        }
    }
}
