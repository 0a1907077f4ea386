package app.project.forward.cache;

import app.cache.disk.FileCache;
import app.cache.disk.ForwardCacheCallbackAdapter;

import java.util.Objects;

public class ForwardSuccessCallback implements FileCache.SuccessCallback {

    public final ProjectVertexForwardCache.ForwardCacheCallbackListener callback;

    public ForwardSuccessCallback(ProjectVertexForwardCache cache,
                                  ProjectVertexForwardCache.ForwardCacheCallbackListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // A null callback is skipped; otherwise it must be a ForwardCacheCallbackAdapter, or the
        // cast throws.
        if (callback != null) Objects.requireNonNull((ForwardCacheCallbackAdapter) callback);
    }
}
