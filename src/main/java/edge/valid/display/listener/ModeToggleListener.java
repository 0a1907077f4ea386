package edge.valid.display.listener;

import android.view.View;

import java.util.concurrent.TimeUnit;

/**
 * Switches the display mode between 0 and 1, saves it, and refreshes every page.
 */
public class ModeToggleListener implements View.OnClickListener {
    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public ModeToggleListener(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only 0 turns into 1. Any other value turns back into 0.
        activity.pageId = activity.pageId == 0 ? 1 : 0;
        app.cache.disk.CacheManager.getInstance().saveEdgeViewMode("page_edge_valid_display", activity.pageId, new SuccessCallbackHandler(activity));
        activity.viewSwitchIcon.setImageResource(app.cache.ViewIconMap.getModeIcon(activity.pageId));
        app.rxutil.RxUtils.runDelayed(new LoadDataTask(activity), 36L, TimeUnit.MILLISECONDS);
    }
}
