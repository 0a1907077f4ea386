/*
 * Save callback for the display mode written by ValidToggleClickListener. Success triggers no
 * action, so the screen does not depend on the save finishing.
 */
package app.edge.delete.display.listener;

import com.selvotra.mind.module.edge.delete.display.view.EdgeDeleteDisplayActivity;

import app.cache.disk.CacheManager;

public class ToggleSuccessListener implements CacheManager.SaveEdgeViewModeCallback {

    public final EdgeDeleteDisplayActivity activity;

    public ToggleSuccessListener(EdgeDeleteDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // nothing to do once the mode is saved
    }
}
