/*
 * Handles one entry of a bottom-menu clear response on the follow screen by removing that row.
 * Each entry pairs a row index with its follow item. The fragment's item list and its adapter are
 * both updated, and when no items remain the refresh layout is hidden and the empty view is shown.
 */
package app.follow.handler;

import android.util.Log;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;
import com.selvotra.mind.module.main.follow.view.MainFollowFragment;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util2.CollectionUtils;
import app.util.text.StringHelper;
import com.annimon.stream.function.Consumer;

import java.util.Map;
import java.util.Objects;

public final class ClearResponseRemover implements Consumer {
    public final MainFollowFragment fragment;

    @Override
    public final void accept(Object obj) {
        MainFollowFragment mainFollowFragment = this.fragment;
        Map.Entry entry = (Map.Entry) obj;
        Objects.requireNonNull(mainFollowFragment);
        // The key is the row position and the value the follow item at that position; the item is
        // used only for the log line.
        Integer num = (Integer) entry.getKey();
        MainFollowItem mainFollowItem = (MainFollowItem) entry.getValue();
        LogUtils.log(Log.VERBOSE, MainFollowFragment.logTag, StringHelper.concatFollowItem("handleBottomMenuClearResponse: index=", num, " mainFollowItem=", mainFollowItem));
        mainFollowFragment.itemList.remove(num);
        // The adapter removal uses the int position, so the row at index num goes away.
        mainFollowFragment.adapter.remove(num.intValue());
        // The empty check runs after both removals so that deleting the last row switches the
        // screen to its empty state.
        if (CollectionUtils.isEmpty(mainFollowFragment.itemList)) {
            ViewHelper.setVisible(mainFollowFragment.refreshLayout, false);
            mainFollowFragment.showEmptyView();
        }
    }

    public ClearResponseRemover(MainFollowFragment mainFollowFragment) {
        this.fragment = mainFollowFragment;
    }
}
