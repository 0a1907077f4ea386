/*
 * On submit, turns the activity's selected uids into a share-add request and posts it on the
 * default EventBus. The uids are copied into a list and stored as donees in a VertexShareEntity
 * together with the vertex id. That entity is written to JSON with fastjson and carried as the
 * data of a TargetInfo whose target and type mark it as a vertex-share add request. Nothing is
 * posted when AppUtils.Tools.isNotEmpty rejects the selection set.
 */
package app.vertex.share.listener;

import android.view.View;

import com.selvotra.data.center.vertex.share.model.entity.VertexShareEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.vertex.share.view.VertexShareActivity;

import app.event.TargetInfo;
import com.selvotra.common.mvx.component.event.model.EmptyShareModel;
import app.util.AppUtils;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Set;

public class ShareSubmitClickListener implements View.OnClickListener {

    public final VertexShareActivity activity;

    public ShareSubmitClickListener(VertexShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> uids = new ArrayList<>();
        // The set is read at click time, so the request reflects the selection as it stands when
        // the button is pressed.
        Set<String> set = activity.selectionTracker.selectedUids;
        if (AppUtils.Tools.isNotEmpty(set)) {
            Stream stream = Stream.of(set);
            while (stream.iterator().hasNext()) {
                uids.add((String) stream.iterator().next());
            }

            TargetInfo targetInfo = new EmptyShareModel();
            targetInfo.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
            targetInfo.type = VertexShareEvent.TYPE_VERTEX_SHARE_ADD_REQUEST;

            VertexShareEntity entity = new VertexShareEntity();
            entity.id = activity.vertexWrapper.id;
            entity.donees = uids;
            // The entity travels as a JSON string, so a subscriber has to parse it back into a
            // VertexShareEntity to read the id and donees.
            targetInfo.data = com.alibaba.fastjson.JSON.toJSONString(entity);
            org.greenrobot.eventbus.EventBus.getDefault().post(targetInfo);
        }
    }
}
