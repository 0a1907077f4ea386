/*
 * Callback for CacheManager's save of the edge view mode; onSuccess only reads the activity's
 * current page id.
 */
package edge.valid.display.listener;

public class SuccessCallbackHandler implements app.cache.disk.CacheManager.SaveEdgeViewModeCallback {
    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public SuccessCallbackHandler(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        int pageId = activity.pageId;
    }
}
