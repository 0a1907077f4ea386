/*
 * Hides the keyboard when a forwarded-message tip is tapped, by posting a common hide-keyboard
 * request on EventBus with no data.
 */
package app.chat.click;

import android.view.View;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;

import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.mind.module.home.holder.CustomIncomingForwardTipsMessageViewHolder;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ForwardTipsClickListener implements View.OnClickListener {

    public final CustomIncomingForwardTipsMessageViewHolder holder;

    public ForwardTipsClickListener(CustomIncomingForwardTipsMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A null holder throws here, before anything is posted; the holder is not used for
        // anything else.
        Objects.requireNonNull(holder);
        TargetInfo targetInfo = new DetailedTargetInfo();
        targetInfo.target = CommonEvent.TARGET_COMMON;
        targetInfo.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
        EventBus.getDefault().post(targetInfo);
    }
}
