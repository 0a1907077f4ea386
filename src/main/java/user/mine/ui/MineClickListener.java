package user.mine.ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import app.avatar.model.AvatarInfo;
import user.mine.bus.event.MineEvent;

/**
 * Posts a MineEvent carrying the clicked item's text.
 */
public final class MineClickListener implements View.OnClickListener {

        public final AvatarInfo mineItem;

        public MineClickListener(AvatarInfo mineItem) {
            this.mineItem = mineItem;
        }

        @Override
        public final void onClick(View v) {
            AvatarInfo avatarInfo = mineItem;
            MineEvent mineEvent = new MineEvent();
            mineEvent.target = 37120;
            mineEvent.type = 36865;
            // The text is read at click time, not when the listener is built. The target and type
            // values are fixed.
            mineEvent.data = avatarInfo.text;
            EventBus.getDefault().post(mineEvent);
        }
    }
