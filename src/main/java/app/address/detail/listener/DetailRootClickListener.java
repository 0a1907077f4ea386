/*
 * Turns a tap on a one-line row into an event-bus message for the vertex module, carrying the
 * detail screen's entity as JSON. The entity is read from the activity when the tap happens, so
 * whatever activity.entity holds at that moment is what gets sent.
 */
package app.address.detail.listener;

import android.view.View;

import app.event.TargetInfo;
import app.share.stub.e.EmptyShareModelA;
import com.selvotra.awesome.view.widget.view.AwesomeOneLineView;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.user.module.address.book.detail.view.AddressBookDetailActivity;

/**
 * On a root-row tap, posts an EmptyShareModelA whose data is the activity's current entity
 * serialized to JSON.
 */
public class DetailRootClickListener implements AwesomeOneLineView.OnRootClickListener {
    public final AddressBookDetailActivity activity;

    public DetailRootClickListener(AddressBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRootClick(View v) {
        AddressBookEntity entity = activity.entity;
        // The TargetInfo fields target, type and data form the routing envelope; subscribers pick
        // the message by target and type and parse data back into an entity.
        TargetInfo info = new EmptyShareModelA();
        info.target = VertexEvent.TARGET_VERTEX_COMMON;
        info.type = VertexEvent.TYPE_VERTEX_USER_EDGE_LIST_LOAD_REQUEST;
        info.data = com.alibaba.fastjson.JSON.toJSONString(entity);
        // Goes to the default EventBus instance, so only subscribers registered on that instance
        // receive it.
        org.greenrobot.eventbus.EventBus.getDefault().post(info);
    }
}
