/*
 * Turns a tap on a message's bottom menu into a request for more operations on the message's
 * vertex. The request is posted on EventBus as a vertex-common event with a JSON payload.
 */
package app.chat.click;

import android.view.View;

import app.event.TargetInfo;
import app.share.stub.e.EmptyShareModelA;
import app.vertex.list2.VertexNameUtils;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.menu.bottom.model.entity.BottomMenuVertexWrapperEntity;

import com.alibaba.fastjson.JSON;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class BottomMenuClickListener implements View.OnClickListener {
    public final ChatMessageViewHolder holder;
    public final Message message;

    public BottomMenuClickListener(ChatMessageViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The full name comes from the same vertex wrapper that goes into the payload, so the name
        // and the vertex in the event always match.
        String vertexName = VertexNameUtils.getFullName(message.getVertexWrapperEntity());
        ChatMessageViewHolder holder = this.holder;
        VertexWrapperEntity vertexWrapperEntity = message.getVertexWrapperEntity();
        // A null holder throws NullPointerException here, so no event is posted.
        Objects.requireNonNull(holder);
        TargetInfo targetInfo = new EmptyShareModelA();
        targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
        targetInfo.type = VertexEvent.TYPE_VERTEX_EDGE_MORE_OPERATION_REQUEST;
        // The payload holds the adapter title as the source, the vertex wrapper and its full name,
        // all serialized to JSON.
        targetInfo.data = JSON.toJSONString(new BottomMenuVertexWrapperEntity(holder.listAdapter.title, vertexWrapperEntity, vertexName));
        EventBus.getDefault().post(targetInfo);
    }
}
