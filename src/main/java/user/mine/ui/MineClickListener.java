/*
 * Handles a click on a mine-screen item by posting a MineEvent on the default EventBus. The event
 * asks for another page to be opened and carries the item's text as its data.
 */
package user.mine.ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import app.avatar.model.AvatarInfo;
import user.mine.bus.event.MineEvent;

public final class MineClickListener implements View.OnClickListener {

        public final AvatarInfo mineItem;

        public MineClickListener(AvatarInfo mineItem) {
            this.mineItem = mineItem;
        }

        @Override
        public final void onClick(View v) {
            AvatarInfo avatarInfo = mineItem;
            MineEvent mineEvent = new MineEvent();
            // Target and type come from the module's own MineEvent constants. The object posted,
            // though, is this package's MineEvent, which has the same simple name.
            mineEvent.target = com.selvotra.user.module.mine.model.event.MineEvent.TARGET_MINE_COMMON;
            mineEvent.type = com.selvotra.user.module.mine.model.event.MineEvent.TYPE_MINE_GO_TO_OTHER_PAGE;
            mineEvent.data = avatarInfo.text;
            EventBus.getDefault().post(mineEvent);
        }
    }
