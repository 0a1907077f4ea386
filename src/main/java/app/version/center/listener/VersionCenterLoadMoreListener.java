/*
 * Links the refresh layout's load-more gesture to the activity's requestAppConfigList, so pulling
 * up fetches the app config list. The refresh listener calls the cached variant instead.
 */
package app.version.center.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.selvotra.user.module.center.version.view.VersionCenterActivity;

public final class VersionCenterLoadMoreListener implements OnLoadMoreListener {
    public final VersionCenterActivity activity;

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.activity.requestAppConfigList();
    }

    public VersionCenterLoadMoreListener(VersionCenterActivity activity) {
        this.activity = activity;
    }
}
