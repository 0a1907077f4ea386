/*
 * Click handler for closing the tips banner on the display screen. It first asks the activity to
 * update tips visibility. It then records the closed state in memory on the shared CacheManager
 * and on disk through an asynchronous FileCache write, with an IsolatedDisplayCallback built from
 * the sync listener holder passed as that write's callback.
 */
package app.vertex.isolated.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.isolated.display.view.VertexIsolatedDisplayActivity;

import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.vertex.cache.IsolatedDisplayCallback;
import app.vertex.cache.SyncListenerHolder;

import java.util.Objects;

public class TipsClosedClickListener implements View.OnClickListener {

    public final VertexIsolatedDisplayActivity activity;

    public TipsClosedClickListener(VertexIsolatedDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VertexIsolatedDisplayActivity activity = this.activity;
        // The UI changes before the write starts, so the banner does not wait on the disk.
        activity.updateTipsVisibility(true);

        // 持久化提示已关闭的状态
        SyncListenerHolder listenerHolder = SyncListenerHolder.getInstance();
        CacheManager cacheManager = CacheManager.getInstance();
        // Reading this state back needs a key built from the same name through CacheKeyBuilder.
        String cacheKey = CacheKeyBuilder.build("isolated_vertex_display_tips_closed");
        // The same true value is kept on the shared CacheManager and written under the
        // tips-closed cache key.
        boolean closed = true;
        cacheManager.mIsolatedVertexDisplayTipsClosed = closed;
        Objects.requireNonNull(listenerHolder);
        FileCache.getInstance().writeCacheAsync(cacheKey, closed, new IsolatedDisplayCallback(listenerHolder, null));
    }
}
