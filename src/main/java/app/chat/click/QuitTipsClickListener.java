/*
 * Posts a common hide-keyboard request on EventBus when a quit tip row is tapped.
 */
package app.chat.click;

import android.view.View;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;

import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.mind.module.home.holder.CustomIncomingQuitTipsMessageViewHolder;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class QuitTipsClickListener implements View.OnClickListener {
    public final CustomIncomingQuitTipsMessageViewHolder holder;

    public QuitTipsClickListener(CustomIncomingQuitTipsMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The holder is only null-checked, and the event has no data.
        Objects.requireNonNull(holder);
        TargetInfo targetInfo = new DetailedTargetInfo();
        targetInfo.target = CommonEvent.TARGET_COMMON;
        targetInfo.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
        EventBus.getDefault().post(targetInfo);
    }
}
