/*
 * Gives one lazily created ProjectVertexForwardCache per process, using double-checked locking on
 * a volatile field. It also declares two empty interfaces that serve only as listener types for
 * ForwardCacheCallback and ForwardSuccessCallback.
 */
package app.project.forward.cache;

public class ProjectVertexForwardCache {

    public static final String TAG = "d";

    public static volatile ProjectVertexForwardCache instance;

    public static ProjectVertexForwardCache getInstance() {
        if (instance == null) {
            synchronized (ProjectVertexForwardCache.class) {
                if (instance == null) {
                    instance = new ProjectVertexForwardCache();
                }
            }
        }
        return instance;
    }

    public interface ForwardCacheListener {
    }

    public interface ForwardCacheCallbackListener {
    }
}
