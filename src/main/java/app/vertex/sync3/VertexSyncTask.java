package app.vertex.sync3;

import com.selvotra.utils.ThreadUtils;

/**
 * Scheduled by drainQueue while the worker's org is still in runningOrgs.
 */
public class VertexSyncTask extends ThreadUtils.Task<Void> {

    public final VertexSyncWorker worker;

    public VertexSyncTask(VertexSyncWorker worker) {
        this.worker = worker;
    }
}
