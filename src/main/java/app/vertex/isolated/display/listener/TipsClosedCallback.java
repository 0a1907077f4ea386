/*
 * Save callback that keeps nothing: the constructor ignores the activity, and no callback method
 * is overridden here.
 */
package app.vertex.isolated.display.listener;

import com.selvotra.mind.module.vertex.isolated.display.view.VertexIsolatedDisplayActivity;

import app.cache.disk.CacheManager;

public class TipsClosedCallback implements CacheManager.SaveCallback {

    public TipsClosedCallback(VertexIsolatedDisplayActivity activity) {
    }
}
