/*
 * Turns a pull-to-refresh on the detail page into an event-bus request. It logs the fragment's
 * category id, then posts an event carrying that id with fixed target and type codes for whichever
 * subscriber handles them.
 */
package project.detail.listener;

import android.util.Log;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvotra.mind.module.project.detail.common.view.ProjectDetailCommonFragment;
import com.selvotra.utils.LogUtils;

import app.event.TargetInfo;
import app.group.legacy.LegacyGroupEntity;
import app.util.text.StringHelper;

// Listener for SmartRefreshLayout refresh on detail page
public final class CategoryRefreshListener implements OnRefreshListener {
    public final ProjectDetailCommonFragment fragment;

    public CategoryRefreshListener(ProjectDetailCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ProjectDetailCommonFragment fragment = this.fragment;
        String categoryId = fragment.category;
        LogUtils.log(Log.DEBUG, ProjectDetailCommonFragment.TAG,
                StringHelper.concatStrings("postGroupDetailVertexListLoadRequestEvent: categoryId=", categoryId));
        // The event is created as a LegacyGroupEntity but handled through its TargetInfo fields.
        // The target and type fields route the request, and the data field carries the category
        // id.
        TargetInfo event = new LegacyGroupEntity();
        event.target = 127232;
        event.type = 127025;
        event.data = categoryId;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
