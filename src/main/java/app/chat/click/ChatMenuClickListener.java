/*
 * Hides the keyboard when the chat menu area is tapped, by posting a common hide-keyboard request
 * on EventBus.
 */
package app.chat.click;

import android.view.View;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;
import com.selvotra.common.mvx.model.event.CommonEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ChatMenuClickListener implements View.OnClickListener {

    public final ChatMessageViewHolder chatHolder;

    public ChatMenuClickListener(ChatMessageViewHolder chatHolder) {
        this.chatHolder = chatHolder;
    }

    @Override
    public void onClick(View v) {
        // The holder is only checked for null, and the event carries no data.
        Objects.requireNonNull(chatHolder);
        TargetInfo targetInfo = new DetailedTargetInfo();
        targetInfo.target = CommonEvent.TARGET_COMMON;
        targetInfo.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
        EventBus.getDefault().post(targetInfo);
    }
}
