/*
 * Links the refresh layout's pull-to-refresh gesture to the activity's requestCachedAppConfigList.
 * The load-more listener calls requestAppConfigList, so the two gestures take different request
 * paths.
 */
package app.version.center.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvotra.user.module.center.version.view.VersionCenterActivity;

public final class VersionCenterRefreshListener implements OnRefreshListener {
    public final VersionCenterActivity activity;

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        activity.requestCachedAppConfigList();
    }

    public VersionCenterRefreshListener(VersionCenterActivity activity) {
        this.activity = activity;
    }
}
