package app.vertex.isolated.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.isolated.display.view.VertexIsolatedDisplayActivity;

import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.ForwardingCallback2;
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
        // Updates the tip first; the save below is asynchronous, so the screen does not wait for
        // it.
        activity.updateTipsVisibility(true);

        // 持久化提示已关闭的状态
        SyncListenerHolder listenerHolder = SyncListenerHolder.getInstance();
        CacheManager cacheManager = CacheManager.getInstance();
        TipsClosedCallback callback = new TipsClosedCallback(activity);
        String cacheKey = CacheKeyBuilder.build("isolated_vertex_display_tips_closed");
        // The same true value is stored on the shared CacheManager and written under the
        // tips-closed cache key.
        boolean flagT = true;
        cacheManager.flagT = flagT;
        ForwardingCallback2 saveCallback = new ForwardingCallback2(cacheManager, callback);
        Objects.requireNonNull(listenerHolder);
        // Write completion passes through IsolatedDisplayCallback and ForwardingCallback2 before
        // reaching TipsClosedCallback.
        FileCache.getInstance().writeCacheAsync(cacheKey, flagT, new IsolatedDisplayCallback(listenerHolder, saveCallback));
    }
}
