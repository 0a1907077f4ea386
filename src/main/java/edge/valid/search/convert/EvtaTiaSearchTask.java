/*
 * Builds a sorted list of search result items from a list of vertices. execute first fills an
 * insertion-ordered map, keyed by vertex id, through VertexParentCollector. Then
 * VertexEntryConsumer turns each entry into a result item appended to results, and the list is
 * sorted last. cancel hands the current results to the callback; before execute runs, that is the
 * initial empty list.
 */
package edge.valid.search.convert;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;

import app.rxutil.task.Task;
import app.util2.CollectionUtils;
import app.vertex.cache.VertexHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class EvtaTiaSearchTask extends Task<Void> {
    public final List vertices;
    public final boolean filterPrivate;
    public final boolean filterShared;
    public final SearchTasks.EdgeResultCallback callback;
    public List<EvtaTiaSearchResultItem> results = new ArrayList<>();

    public EvtaTiaSearchTask(List vertices, boolean filterPrivate, boolean filterShared, SearchTasks.EdgeResultCallback edgeResultCallback) {
        this.vertices = vertices;
        this.filterPrivate = filterPrivate;
        this.filterShared = filterShared;
        this.callback = edgeResultCallback;
    }

    @Override
    public void execute() {
        // Keys are vertex ids, so a vertex reached more than once appears once, at the position of
        // its first insertion.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        if (CollectionUtils.isNotEmpty(this.vertices)) {
            // The first vertex's org key seeds the shared reference. filterPrivate is passed as
            // the collector's isMainSearch flag and filterShared as its fromVertexCache flag.
            // Together these decide whether the key is re-resolved for each vertex and which cache
            // supplies related vertices.
            AtomicReference orgRef = new AtomicReference(VertexHelper.resolveOrgKey((PureVertexEntity) vertices.get(0)));
            Stream.of(this.vertices).forEach(new VertexParentCollector(this.filterPrivate, orgRef, this.filterShared, linkedHashMap));
        }

        // foreach
        Iterator it = linkedHashMap.entrySet().iterator();
        // Entries are consumed in map order, so results are built in insertion order until the
        // sort below.
        Consumer consumer = new VertexEntryConsumer(this);
        while (it.hasNext()) {
            consumer.accept(it.next());
        }
        if (CollectionUtils.isNotEmpty(this.results)) {
            // The sort uses the natural ordering of EvtaTiaSearchResultItem.
            Collections.sort(this.results);
        }
    }

    @Override
    public void cancel() {
        if (this.callback != null) {
            this.callback.onResult(this.results);
        }
    }
}
