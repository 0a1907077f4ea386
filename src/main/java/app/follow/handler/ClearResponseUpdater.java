/*
 * Handles one entry of a bottom-menu clear response on the follow screen by replacing the row in
 * place instead of removing it. Each entry maps a row index to the updated follow item. The
 * adapter data is written first and the refresh notification follows, so the redrawn row shows the
 * new item.
 */
package app.follow.handler;

import android.util.Log;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;
import com.selvotra.mind.module.main.follow.view.MainFollowFragment;
import com.selvotra.utils.LogUtils;

import app.util.text.StringHelper;
import com.annimon.stream.function.Consumer;

import java.util.Map;
import java.util.Objects;

public final class ClearResponseUpdater implements Consumer {
    public final MainFollowFragment fragment;

    @Override
    public final void accept(Object obj) {
        MainFollowFragment mainFollowFragment = this.fragment;
        Map.Entry entry = (Map.Entry) obj;
        Objects.requireNonNull(mainFollowFragment);
        Integer num = (Integer) entry.getKey();
        MainFollowItem mainFollowItem = (MainFollowItem) entry.getValue();
        LogUtils.log(Log.DEBUG, MainFollowFragment.logTag, StringHelper.concatFollowItem("handleBottomMenuClearResponse: index=", num, " mainFollowItem=", mainFollowItem));
        // Writes at the given position, so the index must still be inside the adapter data;
        // List.set throws for an out-of-range index.
        mainFollowFragment.adapter.getData().set(num.intValue(), mainFollowItem);
        // Only that one position is notified, leaving the other rows untouched.
        mainFollowFragment.adapter.refreshNotifyItemChanged(num.intValue());
    }

    public ClearResponseUpdater(MainFollowFragment mainFollowFragment) {
        this.fragment = mainFollowFragment;
    }
}
