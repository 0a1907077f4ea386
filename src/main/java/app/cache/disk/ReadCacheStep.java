/*
 * Hands the content read by a ReadCacheTask to that task's LoadCallback when the step runs. The
 * content may be null, and delivery is skipped when there is no callback.
 */
package app.cache.disk;

import app.rxutil.task.Step;

public class ReadCacheStep extends Step<Object> {
    public final ReadCacheTask task;
    public final String content;

    public ReadCacheStep(ReadCacheTask task, String content) {
        this.task = task;
        this.content = content;
    }

    @Override
    public void execute() {
        if (task.callback != null) {
            task.callback.onLoaded(content);
        }
    }
}
