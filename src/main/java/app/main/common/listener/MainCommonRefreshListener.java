/*
 * Turns a pull-to-refresh gesture into a main-list load request posted on the default EventBus.
 * The fragment's connecting flag is read at the moment of the refresh and sent as the request's
 * firstLoad value.
 */
package app.main.common.listener;

import android.util.Log;
import app.event.TargetInfo;
import app.main.model.base.MainModelBaseTask;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvotra.mind.module.main.common.view.MainCommonFragment;
import com.selvotra.utils.LogUtils;

public final class MainCommonRefreshListener implements OnRefreshListener {
    public final MainCommonFragment fragment;

    public MainCommonRefreshListener(MainCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        boolean firstLoad = fragment.connecting;
        LogUtils.log(Log.DEBUG, MainCommonFragment.TAG, "postMainListLoadRequestEvent: firstLoad=" + firstLoad);
        TargetInfo event = new MainModelBaseTask();
        event.target = 106752;
        event.type = 106529;
        // The flag travels as JSON text, so the subscriber receives the string true or false
        // rather than a boolean object.
        event.data = com.alibaba.fastjson.JSON.toJSONString(firstLoad);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
