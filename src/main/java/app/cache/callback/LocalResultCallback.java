/*
 * Parses each FileCache load result with IndexUtils.parseInt and reports it to the listener as the
 * initial unread count; with a null listener, loads do nothing.
 */
package app.cache.callback;

import app.cache.disk.FileCache;
import app.util2.IndexUtils;

public class LocalResultCallback implements FileCache.LoadCallback {

    public final UnreadRefresher.UnreadListener listener;

    public LocalResultCallback(UnreadRefresher refresher, UnreadRefresher.UnreadListener listener) {

        this.listener = listener;
    }

    @Override
    public void onLoaded(String s) {
        if (listener != null) {
            int unreadCount = IndexUtils.parseInt(s);
            listener.onUnreadInit(unreadCount);
        }
    }
}
