package app.vertex.share.listener;

import android.view.View;

import com.selvotra.data.center.vertex.share.model.entity.VertexShareEntity;
import com.selvotra.mind.module.vertex.share.view.VertexShareActivity;

import app.event.TargetInfo;
import app.share.event.ShareOperationEvent;
import app.util.AppUtils;
import g.d.a.o_2;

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
        Set<String> set = activity.selectionTracker.selectedUids;
        // An empty selection sends nothing.
        if (AppUtils.Tools.isNotEmpty(set)) {
            // Copies the selected uids into a list in the set's iteration order.
            o_2 stream = o_2.h(set);
            while (stream.a.hasNext()) {
                uids.add((String) stream.a.next());
            }

            TargetInfo targetInfo = new ShareOperationEvent();
            targetInfo.target = 86272;
            targetInfo.type = 86033;

            // The entity carries the vertex id and the selected uids as donees and is sent as
            // JSON.
            VertexShareEntity entity = new VertexShareEntity();
            entity.id = activity.vertexWrapper.id;
            entity.donees = uids;
            targetInfo.data = g.b.b.a.toJSONString(entity);
            q.d.a.c.b().f(targetInfo);
        }
    }
}
