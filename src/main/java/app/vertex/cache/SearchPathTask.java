/*
 * Task that precomputes paths for one org. execute feeds each key of the org's childMap to
 * PathFinder.findPaths through EdgeKeyConsumer, filling the path cache, and cancel only logs.
 */
package app.vertex.cache;

import android.util.Log;
import app.util.AppUtils;
import app.rxutil.task.Task;

import com.selvotra.utils.LogUtils;

import com.annimon.stream.Stream;

import java.util.Map;
import java.util.Set;

public class SearchPathTask extends Task<Void> {

    public final String org;
    /**
     * The callback is used only to decide whether cancel logs.
     */
    public final PathFinder.PathCallback callback;

    public SearchPathTask(String org, PathFinder.PathCallback callback) {
        super();

        this.org = org;
        this.callback = callback;
    }

    @Override
    public void execute() {
        String org = this.org;
        RelationCache relationCache = RelationCache.getInstance();
        // childMapOf creates the org's entry if it is absent; an empty map skips the walk.
        Map<String, Set<String>> childMap = relationCache.childMapOf(org);
        if (AppUtils.CollectionUtils.isNotEmpty(childMap)) {
            Stream.of(childMap).forEach(new EdgeKeyConsumer(org));
        }
    }

    @Override
    public void cancel() {
        // Only logs, under the home screen's tag, and only when a callback is set. 3 is Log.DEBUG.
        if (callback != null) {
            LogUtils.log(Log.DEBUG, "HomeActivity", "handleLoadEdgeListSuccess: generateAllPathListAsync onComplete 00==");
        }
    }
}
