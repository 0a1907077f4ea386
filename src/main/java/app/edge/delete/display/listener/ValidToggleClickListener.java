/*
 * Toggles the edge display between mode 0 and mode 1 on click and saves the new mode in
 * CacheManager under the page key. It then swaps the switch icon and schedules
 * ValidStateRefreshTask to rebind the fragments.
 */
package app.edge.delete.display.listener;

import android.view.View;

import com.selvotra.mind.module.edge.delete.display.view.EdgeDeleteDisplayActivity;

import app.cache.ViewIconMap;
import app.cache.disk.CacheManager;
import app.rxutil.RxUtils;

import java.util.concurrent.TimeUnit;

public class ValidToggleClickListener implements View.OnClickListener {

    public final EdgeDeleteDisplayActivity activity;

    public ValidToggleClickListener(EdgeDeleteDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int pageType = activity.pageType;
        // Only 0 becomes 1; any other value becomes 0, so 1 turns to 0 and, for example, 2 also
        // turns to 0.
        if (pageType == 0) {
            activity.pageType = 1;
        } else {
            activity.pageType = 0;
        }
        CacheManager cacheManager = CacheManager.getInstance();
        CacheManager.SaveEdgeViewModeCallback callback = new ToggleSuccessListener(activity);
        cacheManager.saveEdgeViewMode("page_edge_valid_display", activity.pageType, callback);
        int modeIcon = ViewIconMap.getModeIcon(activity.pageType);
        activity.viewSwitchIcon.setImageResource(modeIcon);
        // The icon changes at once, but the fragments are rebound 36 milliseconds later rather
        // than synchronously.
        RxUtils.runDelayed(new ValidStateRefreshTask(activity), 36L, TimeUnit.MILLISECONDS);
    }
}
