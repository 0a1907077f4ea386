/*
 * Click listener that sends the currently selected uids as a vertex share request over EventBus.
 * The uids are copied into a list and placed as donees in a VertexShareEntity for the activity's
 * vertex. The entity is serialized to JSON and carried in a TargetInfo event. editMode decides
 * whether the request removes or adds the donees.
 */
package app.addressbook.listener2;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.user.module.address.book.view.AddressBookActivity;

import app.share.stub.g.EmptyShareModelC;
import app.event.TargetInfo;
import app.util.AppUtils;
import com.annimon.stream.Stream;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Set;

public class ShareSelectedClickListener implements View.OnClickListener {
    public final AddressBookActivity activity;

    public ShareSelectedClickListener(AddressBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The set is copied into an ArrayList so that the entity gets an ordered list of donees.
        ArrayList<String> list = new ArrayList<>();
        Set<String> selectedUids = activity.selectionManager.selectedUids;
        // If nothing is selected, the listener posts no event and does nothing else.
        if (AppUtils.collections.isNotEmpty(selectedUids)) {
            Stream stream = Stream.of(selectedUids);
            while (stream.iterator().hasNext()) {
                list.add((String) stream.iterator().next());
            }
            // Post the selected uids as donees of the shared vertex
            TargetInfo event = new EmptyShareModelC();
            event.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
            // In edit mode the selected uids are sent for removal from the share, and otherwise
            // they are sent for addition.
            event.type = activity.editMode ? VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_REQUEST : VertexShareEvent.TYPE_VERTEX_SHARE_ADD_REQUEST;
            VertexShareEntity entity = new VertexShareEntity();
            entity.id = activity.vertex.id;
            entity.donees = list;
            // The event carries the entity as a fastjson string rather than as an object, so
            // receivers must parse it back.
            event.data = JSON.toJSONString(entity);
            // The event is posted on the default EventBus, so it reaches whichever subscribers are
            // registered there for this event type.
            EventBus.getDefault().post(event);
        }
    }
}
