/*
 * Requests that an edge be appended to a message's vertex. On tap it posts the adapter title, the
 * message's vertex wrapper and the message's list position as JSON on EventBus.
 */
package app.chat.click;

import android.view.View;

import app.event.TargetInfo;
import app.share.stub.e.EmptyShareModelA;

import com.selvotra.data.center.vertex.model.entity.VertexEdgeAppendRequestEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.chat.model.entity.Message;

import com.alibaba.fastjson.JSON;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class VertexEdgeAppendClickListener implements View.OnClickListener {
    public final ChatMessageViewHolder holder;
    public final Message message;

    public VertexEdgeAppendClickListener(ChatMessageViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        ChatMessageViewHolder holder = this.holder;
        VertexWrapperEntity vertexWrapperEntity = message.getVertexWrapperEntity();
        // The position is looked up by message id when the tap happens, so it reflects the list at
        // that moment. This line reads the holder before the null-check below, so a null holder
        // throws here.
        int index = this.holder.listAdapter.getMessagePositionById(message.getId());
        Objects.requireNonNull(holder);
        TargetInfo targetInfo = new EmptyShareModelA();
        targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
        targetInfo.type = 69793;
        targetInfo.data = JSON.toJSONString(new VertexEdgeAppendRequestEntity(holder.listAdapter.title, vertexWrapperEntity, index));
        EventBus.getDefault().post(targetInfo);
    }
}
