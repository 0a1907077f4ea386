/*
 * Broadcasts the clicked app config item on the default EventBus as a JSON string, tagged with
 * fixed target and type codes. A subscriber must match those codes and parse the item back.
 */
package app.version.listitem;

import android.view.View;

import app.event.TargetInfo;
import app.event.version.AppConfigItemEvent;
import com.selvotra.user.module.center.version.adapter.AppConfigListItemAdapter;
import com.selvotra.user.module.center.version.model.entity.AppConfigItem;

public final class AppConfigItemClickListener implements View.OnClickListener {
    public final AppConfigListItemAdapter adapter;
    public final AppConfigItem item;

    @Override
    public final void onClick(View view) {
        // A new event is built for every click, so each post carries the item as it is at click
        // time.
        TargetInfo event = new AppConfigItemEvent();
        event.target = 151808;
        event.type = 151569;
        event.data = com.alibaba.fastjson.JSON.toJSONString(item);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public AppConfigItemClickListener(AppConfigListItemAdapter adapter, AppConfigItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
