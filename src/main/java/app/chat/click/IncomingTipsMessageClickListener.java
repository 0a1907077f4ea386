/*
 * Posts the id of the tapped tip message on EventBus as a vertex-common event. The data is the
 * plain id string, not a JSON payload.
 */
package app.chat.click;

import android.view.View;

import app.event.TargetInfo;
import app.share.stub.e.EmptyShareModelA;

import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.home.holder.CustomIncomingTipsMessageViewHolder;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class IncomingTipsMessageClickListener implements View.OnClickListener {

    public final CustomIncomingTipsMessageViewHolder holder;
    public final Message message;

    public IncomingTipsMessageClickListener(CustomIncomingTipsMessageViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        CustomIncomingTipsMessageViewHolder holder = this.holder;
        // The id is read before the holder null-check, so a null message throws before the holder
        // is checked.
        String id = message.getId();
        Objects.requireNonNull(holder);
        TargetInfo targetInfo = new EmptyShareModelA();
        targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
        // The event type is a literal code rather than a VertexEvent constant.
        targetInfo.type = 69715;
        targetInfo.data = id;
        EventBus.getDefault().post(targetInfo);
    }
}
