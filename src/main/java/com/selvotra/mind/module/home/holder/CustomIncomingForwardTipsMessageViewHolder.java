/*
 * Binds a forward-tips message in chatkit's incoming holder and makes its bubble container open a
 * ForwardTipsClickListener built from this holder. Both onBind overloads cast their argument to
 * Message, run the base binding and then attach the listener, so either entry point leaves the
 * same click behaviour.
 */
package com.selvotra.mind.module.home.holder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.chat.model.entity.Message;

import app.chat.click.ForwardTipsClickListener;
import app.chat.model.ChatMessage;

public class CustomIncomingForwardTipsMessageViewHolder extends MessageHolders.BaseIncomingMessageViewHolder {

    public static final int defaultForwardFlag = 0;
    public ConstraintLayout bubbleContainer;

    public CustomIncomingForwardTipsMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        bubbleContainer = (ConstraintLayout) itemView.findViewById(R.id.bubbleContainer);
    }

    @Override
    public void onBind(Object message) {
        super.onBind((Message) message);

        setBubbleClickListener();
    }

    /**
     * The ChatMessage argument must actually be a Message, or the cast throws ClassCastException.
     */
    @Override
    public void onBind(ChatMessage message) {
        super.onBind((Message) message);

        setBubbleClickListener();
    }

    /**
     * A new listener is made on every bind; setOnClickListener replaces the one left by the
     * previous bind of the recycled view.
     */
    public final void setBubbleClickListener() {
        bubbleContainer.setOnClickListener(new ForwardTipsClickListener(this));
    }
}
