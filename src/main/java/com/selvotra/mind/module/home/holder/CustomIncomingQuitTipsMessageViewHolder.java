/*
 * Binds a tips message announcing that a group member quit. onBind first sets the bubble's top and
 * bottom gaps from the neighbouring items in the adapter list, then attaches the bubble click
 * listener, then fills the title with the member's name in curly quotes joined to a string
 * resource suffix. The neighbour lookup reads CustomMessageListAdapter.items by binding position.
 */
package com.selvotra.mind.module.home.holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.home.adapter.CustomMessageListAdapter;
import com.selvotra.utils.ViewHelper;

import app.chat.click.QuitTipsClickListener;
import app.chat.click.QuitTipsMemberClickListener;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;

public class CustomIncomingQuitTipsMessageViewHolder extends MessageHolders.BaseIncomingMessageViewHolder<Message> {

    public static final int defaultQuitFlag = 0;
    public ConstraintLayout bubbleContainer;
    public TextView tipsTitleView;

    public CustomIncomingQuitTipsMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        bubbleContainer = (ConstraintLayout) itemView.findViewById(R.id.bubbleContainer);
        tipsTitleView = (TextView) itemView.findViewById(R.id.tipsTitle);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);

        applyBubbleMargins();

        bindBubbleClick();

        if (tipsTitleView != null) {
            PureGroupMemberEntity pureGroupMemberEntity = message.getPureGroupMemberEntity();
            String memberName = pureGroupMemberEntity.memberName;
            // The name is wrapped in left and right double quotation marks, so Ann becomes “Ann”;
            // a null memberName appends the text null.
            StringBuilder safeMemberName = new StringBuilder().append('\u201c').append(memberName).append('\u201d');
            String str = StringHelper.appendResource(R.string.tips_member_quit_desc_suffix, safeMemberName.toString());
            tipsTitleView.setText(str);
            // The title click receives the member entity, so it acts on the member who quit rather
            // than on the message.
            tipsTitleView.setOnClickListener(new QuitTipsMemberClickListener(this, pureGroupMemberEntity));
        }
    }

    public final void bindBubbleClick() {
        bubbleContainer.setOnClickListener(new QuitTipsClickListener(this));
    }

    /**
     * Both gaps default to common_size_6; a side shrinks to common_size_0 when the neighbouring
     * message on that side has message type 102, leaving the bubble flush against it.
     */
    public final void applyBubbleMargins() {
        int verticalSpace = (int) ResourceUtils.getDimension(R.dimen.common_size_6);

        // no gap towards a neighbouring message of type 102
        int previousItemPosition = this.getBindingAdapterPosition() - 1;
        // Position 0 has nothing above it and keeps the default gap; an unbound holder gives
        // NO_POSITION (-1), making this -2, which also skips the check.
        if (previousItemPosition >= 0) {
            CustomMessageListAdapter adapter = (CustomMessageListAdapter) this.getBindingAdapter();
            // Adapter items are chatkit Wrapper objects whose item field is cast to Message, so
            // any other payload there would throw ClassCastException.
            Message previousMessage = (Message) ((MessagesListAdapter.Wrapper) adapter.items.get(previousItemPosition)).item;

            if (previousMessage.getMessageType() == 102) {
                verticalSpace = (int) ResourceUtils.getDimension(R.dimen.common_size_0);
            }
        }
        ViewHelper.setTopMargin(bubbleContainer, verticalSpace);

        // The gap is reset before the bottom check so the top result cannot carry over.
        verticalSpace = (int) ResourceUtils.getDimension(R.dimen.common_size_6);
        int nextItemPosition = this.getBindingAdapterPosition() + 1;
        CustomMessageListAdapter adapter = (CustomMessageListAdapter) this.getBindingAdapter();
        // The last item has no next neighbour: with 5 items at position 4, next is 5 and 5 <= 4
        // fails, so the default gap stays.
        if (nextItemPosition <= adapter.getItemCount() - 1) {
            Message nextMessage = (Message) ((MessagesListAdapter.Wrapper) adapter.items.get(nextItemPosition)).item;
            if (nextMessage.getMessageType() == 102) {
                verticalSpace = (int) ResourceUtils.getDimension(R.dimen.common_size_0);
            }
        }
        ViewHelper.setBottomMargin(bubbleContainer, verticalSpace);
    }
}
