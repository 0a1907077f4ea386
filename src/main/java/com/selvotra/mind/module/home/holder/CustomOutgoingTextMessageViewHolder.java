/*
 * Binds an outgoing chat text message to its row, in the same way as the incoming holder. The
 * constructor gathers the layout's extra child views, the inherited bubble and text views and the
 * adapter payload into a CustomTextMessageViewHolderHelper whose isReceive is false. On each bind
 * the chatkit base class fills the standard parts, then the helper receives the current adapter
 * and performs the custom binding. Scrolling and selection calls are passed straight to the
 * helper.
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

public class CustomOutgoingTextMessageViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<Message> {

    private static final String TAG = CustomOutgoingTextMessageViewHolder.class.getSimpleName();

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
     * Created once per holder; after construction every view reference lives in the helper, and
     * the private fields above are not read again.
     */
    private CustomTextMessageViewHolderHelper customTextMessageViewHolderHelper;

    public CustomOutgoingTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        // A view id absent from the outgoing row layout makes findViewById return null, and that
        // null is what the helper receives.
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
        // The inherited bubble has a general view type; if the outgoing layout's bubble is not a
        // ConstraintLayout, this cast throws and the holder cannot be built.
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
        // The adapter's payload must be a CustomTextMessageViewHolderHelper.Payload or null; any
        // other object throws ClassCastException here.
        customTextMessageViewHolderHelper.payload = (CustomTextMessageViewHolderHelper.Payload) payload;
        // False tells the helper it is drawing a sent message; apart from this flag the helper is
        // set up exactly as in the incoming holder.
        customTextMessageViewHolderHelper.isReceive = false;
    }

    @Override
    public void onBind(Message message) {
        // The base binding happens first, so the helper's changes are made after the standard
        // content is set.
        super.onBind(message);
        // Fetched at bind time because the holder exists before any adapter binds it;
        // getBindingAdapter gives null when unbound, and a different adapter class fails the cast.
        customTextMessageViewHolderHelper.customMessageListAdapter = (CustomMessageListAdapter) getBindingAdapter();
        customTextMessageViewHolderHelper.bind(message);
    }

    /**
     * Forwarded unchanged; the helper, not this holder, keeps the scrolling state.
     */
    public void setIsMessageListScrolling(boolean isMessageListScrolling) {
        customTextMessageViewHolderHelper.setIsMessageListScrolling(isMessageListScrolling);
    }

    public void removeAllSelection() {
        customTextMessageViewHolderHelper.removeAllSelection();
    }

}
