/*
 * Filters a vertex list with VertexStateFilter, using the two flags given at construction, and
 * reports the survivors through a callback. execute replaces resultList with a new filtered list,
 * or with an empty list when the source is empty. cancel passes the current resultList to the
 * callback, so calling it before execute reports the initial empty list.
 */
package edge.valid.search.convert;

import android.util.Log;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.utils.LogUtils;

import app.rxutil.task.Task;
import app.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class VertexFilterTask extends Task<Void> {
    public final List sourceList;
    public final boolean filterPrivate;
    public final boolean filterShared;
    public final SearchTasks.VertexResultCallback callback;
    public List<PureVertexEntity> resultList = new ArrayList<>();

    public VertexFilterTask(List sourceList, boolean filterPrivate, boolean filterShared, SearchTasks.VertexResultCallback vertexResultCallback) {
        this.sourceList = sourceList;
        this.filterPrivate = filterPrivate;
        this.filterShared = filterShared;
        this.callback = vertexResultCallback;
    }

    @Override
    public void execute() {
        LogUtils.log(Log.INFO, SearchTasks.TAG, "filterVertexListAsync: srcList=" + this.sourceList);
        List emptyList = new ArrayList<>();
        // The stream keeps source order and tests each vertex once; resultList is replaced, not
        // appended to.
        this.resultList = CollectionUtils.isNotEmpty(this.sourceList)
                ? (List) Stream.of(this.sourceList)
                .filter(new VertexStateFilter(this.filterPrivate, this.filterShared))
                .collect(Collectors.toList())
                : emptyList;
    }

    @Override
    public void cancel() {
        if (this.callback != null) {
            this.callback.onResult(this.resultList);
        }
    }
}
