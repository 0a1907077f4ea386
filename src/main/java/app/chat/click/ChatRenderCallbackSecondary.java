/*
 * Span listener that works like the primary callback but uses the holder's secondary renderer and
 * passes the target vertex along on both the click and long-press paths.
 */
package app.chat.click;

import android.text.Spannable;

import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

public class ChatRenderCallbackSecondary implements VertexSpanBuilder.SpanListener {

    public final ChatMessageViewHolder holder;

    public ChatRenderCallbackSecondary(ChatMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLongClick(VertexWrapperEntity annotation, VertexWrapperEntity target, Spannable text, LongClickSpan.LongClickArea longClick, boolean isSubitemLocked, boolean isSuperLink, boolean dispatch) {
        holder.isStateInvalid();
        if (!holder.isStateInvalid()) {
            ChatMessageViewHolder chatHolder = holder;
            // Starts the chain at attempt 0. isSuperLink fills the isSubitemLocked argument and
            // dispatch fills isSubitem, and the secondary renderer is cleared if the state becomes
            // invalid during the wait.
            chatHolder.retryPrimaryRender(annotation, target, text, longClick, isSuperLink, dispatch, chatHolder.secondaryRenderer, 0);
        } else {
            holder.secondaryRenderer.clearLinkSelection();
        }
    }

    @Override
    public void onClick2(VertexWrapperEntity annotation, VertexWrapperEntity target, Spannable text, boolean dispatch) {
        holder.isStateInvalid();
        if (!holder.isStateInvalid()) {
            // The click payload carries both the pressed vertex and its target as the parent.
            ChatMessageViewHolder.showPopupMenu(holder, annotation, target, dispatch);
        } else {
            holder.secondaryRenderer.clearLinkSelection();
        }
    }
}
