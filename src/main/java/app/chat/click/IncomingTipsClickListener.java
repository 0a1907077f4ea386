/*
 * Posts a common hide-keyboard request on EventBus when an incoming tip row is tapped; the event
 * carries no payload.
 */
package app.chat.click;

import android.view.View;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;

import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.mind.module.home.holder.CustomIncomingTipsMessageViewHolder;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class IncomingTipsClickListener implements View.OnClickListener {

    public final CustomIncomingTipsMessageViewHolder holder;

    public IncomingTipsClickListener(CustomIncomingTipsMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only null-checks the holder; a null holder throws NullPointerException and no event is
        // sent.
        Objects.requireNonNull(holder);
        TargetInfo targetInfo = new DetailedTargetInfo();
        targetInfo.target = CommonEvent.TARGET_COMMON;
        targetInfo.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
        EventBus.getDefault().post(targetInfo);
    }
}
