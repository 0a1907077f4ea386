/*
 * Span listener that passes clicks and long presses to its ChatMessageViewHolder while
 * isStateInvalid is false. When the state is invalid, it clears the link selection on the holder's
 * primary renderer instead.
 */
package app.chat.click;

import android.text.Spannable;

import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

public class ChatRenderCallbackPrimary implements VertexSpanBuilder.SpanListener {

    public final ChatMessageViewHolder holder;

    public ChatRenderCallbackPrimary(ChatMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLongClick(VertexWrapperEntity annotation, VertexWrapperEntity target, Spannable text, LongClickSpan.LongClickArea longClick, boolean isSubitemLocked, boolean isSuperLink, boolean dispatch) {
        holder.isStateInvalid();
        if (!holder.isStateInvalid()) {
            ChatMessageViewHolder chatHolder = holder;
            // A long press starts the delayed chain at attempt 0 with only the pressed vertex; the
            // target and both link flags are not passed on.
            chatHolder.retrySecondaryRender(annotation, text, longClick, chatHolder.primaryRenderer, 0);
        } else {
            holder.primaryRenderer.clearLinkSelection();
        }
    }

    @Override
    public void onClick2(VertexWrapperEntity annotation, VertexWrapperEntity target, Spannable text, boolean dispatch) {
        holder.isStateInvalid();
        if (!holder.isStateInvalid()) {
            // A click posts at once with no parent vertex, and dispatch becomes the note flag.
            ChatMessageViewHolder.showPopupMenu(holder, annotation, null, dispatch);
        } else {
            holder.primaryRenderer.clearLinkSelection();
        }
    }
}
