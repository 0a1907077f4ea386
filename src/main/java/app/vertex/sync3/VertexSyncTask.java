package app.vertex.sync3;

import com.selvotra.utils.ThreadUtils;

/**
 * Scheduled by drainQueue while the worker's org is still in runningOrgs. When it runs,
 * ThreadUtils.Task hands {@link #data} to {@link VertexSyncWorker#process}, which looks at the
 * queue again.
 */
public class VertexSyncTask extends ThreadUtils.Task<Void> {

    public final VertexSyncWorker worker;

    /** The worker to resume; the same object as {@link #worker}. */
    public final VertexSyncWorker data;

    public VertexSyncTask(VertexSyncWorker worker) {
        this.worker = worker;
        this.data = worker;
    }
}
