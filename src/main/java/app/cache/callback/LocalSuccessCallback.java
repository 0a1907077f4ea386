/*
 * On FileCache success, asks the display listener held by the completion listener to show its
 * content; nothing happens when either listener is null.
 */
package app.cache.callback;

import app.cache.disk.FileCache;
import app.cache.disk.ProjectCache;

public class LocalSuccessCallback implements FileCache.SuccessCallback {

    public final UnreadRefresher.CompleteListener listener;

    public LocalSuccessCallback(UnreadRefresher refresher, UnreadRefresher.CompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            // Precondition: a non-null listener must be a ProjectCache, or this cast throws
            // ClassCastException.
            ProjectCache cache = (ProjectCache) listener;
            if (cache.listener != null) {
                cache.listener.onDisplay();
            }
        }
    }
}
