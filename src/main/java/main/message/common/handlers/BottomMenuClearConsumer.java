/*
 * Handles one position-and-item entry from a bottom-menu clear result on a
 * MainMessageCommonFragment. It logs the entry, removes it from the fragment's item list and from
 * its adapter, and, when the list ends up empty, hides the refresh layout and shows the empty view
 * instead.
 */
package main.message.common.handlers;

import android.util.Log;
import com.selvotra.mind.module.main.message.common.view.MainMessageCommonFragment;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;

import java.util.Map;
import java.util.Objects;

public final class BottomMenuClearConsumer implements app.util.stream.function.StreamConsumer {

    public final MainMessageCommonFragment fragment;

    public BottomMenuClearConsumer(MainMessageCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object entry_) {
        MainMessageCommonFragment mainMessageCommonFragment = this.fragment;
        // Each element must be a Map.Entry whose key is the item's position and whose value is the
        // item, as the log line reports them; any other element type throws ClassCastException
        // here.
        Map.Entry<Integer, MainMessageItem> entry = (Map.Entry<Integer, MainMessageItem>) entry_;
        Objects.requireNonNull(mainMessageCommonFragment);
        Integer key = entry.getKey();
        MainMessageItem value = entry.getValue();
        LogUtils.log(Log.VERBOSE, MainMessageCommonFragment.TAG, "handleBottomMenuClearResponse: index=" + key + " mainMessageItem=" + value);
        mainMessageCommonFragment.items.remove(key);
        mainMessageCommonFragment.itemAdapter.remove(key);
        // no items left: hide the list and show the empty view
        if (AppUtils.CollectionUtils.isEmpty(mainMessageCommonFragment.items)) {
            ViewHelper.setVisible(mainMessageCommonFragment.refreshLayout, false);
            mainMessageCommonFragment.showEmptyView();
        }
    }
}
