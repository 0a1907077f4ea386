/*
 * Binds an incoming tips message: the bubble container gets an IncomingTipsClickListener, the
 * title shows the message's tips title in the bold default typeface, and the close icon gets an
 * IncomingTipsMessageClickListener built from this holder and the message. All three are set on
 * every bind, so a recycled view takes its text and listeners from the message just bound.
 */
package com.selvotra.mind.module.home.holder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.chat.model.entity.Message;

import app.chat.click.IncomingTipsClickListener;
import app.chat.click.IncomingTipsMessageClickListener;

/**
 * incoming tips
 */
public class CustomIncomingTipsMessageViewHolder extends MessageHolders.IncomingTipsMessageViewHolder<Message> {

    public static final int defaultTipsFlag = 0;
    public ConstraintLayout bubbleContainer;
    public TextView tipsTitleView;
    public ImageView closeIconView;

    public CustomIncomingTipsMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        bubbleContainer = (ConstraintLayout) itemView.findViewById(R.id.bubbleContainer);
        tipsTitleView = (TextView) itemView.findViewById(R.id.tipsTitle);
        closeIconView = itemView.findViewById(R.id.closeIcon);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);

        setBubbleClickListener();

        if (tipsTitleView != null) {
            // The bold typeface is set again on each bind so it holds whatever the base binding or
            // an earlier use of the view left.
            tipsTitleView.setTypeface(Typeface.DEFAULT_BOLD);
            tipsTitleView.setText(message.getTipsTitle());
        }

        // Unlike the title, the close icon is used without a null check, so the layout must
        // contain R.id.closeIcon.
        closeIconView.setOnClickListener(new IncomingTipsMessageClickListener(this, message));
    }

    public final void setBubbleClickListener() {
        bubbleContainer.setOnClickListener(new IncomingTipsClickListener(this));
    }
}
