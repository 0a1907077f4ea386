/*
 * Row click handler for conversations that builds a TargetInfo event carrying the clicked item as
 * a JSON string and fixed target and type codes, then posts it on the default EventBus.
 */
package app.main.listener;

import android.view.View;

import app.event.TargetInfo;
import app.main.model.base.MainModelBaseTask;
import com.selvotra.mind.module.main.adapter.MainConversationItemAdapter;
import com.selvotra.mind.module.main.model.entity.MainConversationItem;

public class ConversationItemClickListener implements View.OnClickListener {

    public final MainConversationItemAdapter adapter;
    public final MainConversationItem item;

    public ConversationItemClickListener(MainConversationItemAdapter adapter, MainConversationItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // post the clicked item as JSON on the event bus
        TargetInfo event = new MainModelBaseTask();
        // Subscribers filter on these fixed target and type codes, so changing them changes which
        // handlers receive the event.
        event.target = 106752;
        event.type = 106513;
        // Serialised when clicked, so handlers get a snapshot string of the item's state at click
        // time, not a live reference.
        event.data = com.alibaba.fastjson.JSON.toJSONString(item);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
