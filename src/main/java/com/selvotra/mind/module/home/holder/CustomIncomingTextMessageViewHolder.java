/*
 * Binds an incoming chat text message to its row. The constructor finds the row layout's extra
 * child views and hands them, with the base holder's bubble and text views and the adapter
 * payload, to a CustomTextMessageViewHolderHelper marked as receiving. onBind lets the chatkit
 * base class fill the standard parts first, then gives the helper the current adapter and lets it
 * apply its own binding. The scrolling and selection methods only forward to that helper, so all
 * custom row state lives there.
 */
package com.selvotra.mind.module.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.selvotra.awesome.view.widget.imageview.RoundedImageView;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.home.adapter.CustomMessageListAdapter;

public class CustomIncomingTextMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {

    private static final String TAG = CustomIncomingTextMessageViewHolder.class.getSimpleName();

    private ConstraintLayout bubbleContainer;
    private TextView shareDesc;
    private TextView shareTime;
    private RoundedImageView donorAvatar;
    private AwesomeAlignTextView donorAvatarDesc;
    private TextView donorDesc;
    private TextView messageTitle;
    private View verticalLine;
    private ImageView moreIcon;

    /**
     * One helper per holder, created in the constructor; it holds every view reference and does
     * the custom binding, so the fields above are only used to fill it.
     */
    private CustomTextMessageViewHolderHelper customTextMessageViewHolderHelper;

    public CustomIncomingTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        // findViewById returns null for an id missing from the inflated layout, so a missing id
        // leaves both this field and the helper's copy null.
        bubbleContainer = itemView.findViewById(R.id.bubbleContainer);
        shareDesc = itemView.findViewById(R.id.shareDesc);
        shareTime = itemView.findViewById(R.id.shareTime);
        donorAvatar = itemView.findViewById(R.id.donorAvatar);
        donorAvatarDesc = itemView.findViewById(R.id.donorAvatarDesc);
        donorDesc = itemView.findViewById(R.id.donorDesc);
        messageTitle = itemView.findViewById(R.id.messageTitle);
        verticalLine = itemView.findViewById(R.id.verticalLine);
        moreIcon = itemView.findViewById(R.id.moreIcon);
        customTextMessageViewHolderHelper = new CustomTextMessageViewHolderHelper(itemView.getContext());
        customTextMessageViewHolderHelper.bubbleContainer = bubbleContainer;
        // bubble is declared in the base holder with a general view type; the cast requires the
        // layout's bubble to be a ConstraintLayout, otherwise construction throws
        // ClassCastException.
        customTextMessageViewHolderHelper.bubble = (ConstraintLayout) bubble;
        customTextMessageViewHolderHelper.shareDesc = shareDesc;
        customTextMessageViewHolderHelper.shareTime = shareTime;
        customTextMessageViewHolderHelper.donorAvatar = donorAvatar;
        customTextMessageViewHolderHelper.donorAvatarDesc = donorAvatarDesc;
        customTextMessageViewHolderHelper.donorDesc = donorDesc;
        customTextMessageViewHolderHelper.messageTitle = messageTitle;
        customTextMessageViewHolderHelper.verticalLine = verticalLine;
        customTextMessageViewHolderHelper.moreIcon = moreIcon;
        customTextMessageViewHolderHelper.text = text;
        // A non-null payload of any other type fails this cast, while null passes through as null.
        customTextMessageViewHolderHelper.payload = (CustomTextMessageViewHolderHelper.Payload) payload;
        // Marks the helper as drawing a received message; this is the only helper setting that
        // differs from the outgoing holder.
        customTextMessageViewHolderHelper.isReceive = true;
    }

    @Override
    public void onBind(Message message) {
        // Runs first so the base class sets its standard state before the helper applies its own
        // changes.
        super.onBind(message);
        // Read on every bind rather than in the constructor, because the holder is created before
        // it is attached to an adapter; getBindingAdapter returns null when the holder is not
        // bound, and an adapter of another type fails the cast.
        customTextMessageViewHolderHelper.customMessageListAdapter = (CustomMessageListAdapter) getBindingAdapter();
        customTextMessageViewHolderHelper.bind(message);
    }

    /**
     * Pure forwarding: the holder keeps no scrolling state itself.
     */
    public void setIsMessageListScrolling(boolean isMessageListScrolling) {
        customTextMessageViewHolderHelper.setIsMessageListScrolling(isMessageListScrolling);
    }

    public void removeAllSelection() {
        customTextMessageViewHolderHelper.removeAllSelection();
    }

}
