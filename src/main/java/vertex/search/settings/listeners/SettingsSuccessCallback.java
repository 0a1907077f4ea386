/*
 * Success callback for saving personal info through the cache manager; the constructor argument is
 * not kept and onSuccess does nothing.
 */
package vertex.search.settings.listeners;

import com.selvotra.mind.module.vertex.search.settings.view.VertexSearchSettingsActivity;

import app.cache.disk.CacheManager;

public class SettingsSuccessCallback implements CacheManager.SavePersonalInfoCallback {

    public SettingsSuccessCallback(VertexSearchSettingsActivity activity) {
    }

    @Override
    public void onSuccess() {
    }
}
