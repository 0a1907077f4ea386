/*
 * Applies one position-and-item entry from a bottom-menu update result: the new item replaces the
 * adapter's element at that position, and then only that row is refreshed.
 */
package main.message.common.handlers;

import android.util.Log;
import com.selvotra.mind.module.main.message.common.view.MainMessageCommonFragment;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;
import com.selvotra.utils.LogUtils;

import java.util.Map;
import java.util.Objects;

public final class BottomMenuUpdateConsumer implements app.util.stream.function.StreamConsumer {

    public final MainMessageCommonFragment fragment;

    public BottomMenuUpdateConsumer(MainMessageCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object entry_) {
        MainMessageCommonFragment mainMessageCommonFragment = this.fragment;
        Map.Entry<Integer, MainMessageItem> entry = (Map.Entry<Integer, MainMessageItem>) entry_;
        Objects.requireNonNull(mainMessageCommonFragment);
        Integer key = entry.getKey();
        MainMessageItem value = entry.getValue();
        LogUtils.log(Log.DEBUG, MainMessageCommonFragment.TAG, "handleBottomMenuClearResponse: index=" + key + " mainMessageItem=" + value);
        // The key is unboxed, so a null key throws NullPointerException, and the position must lie
        // inside the adapter's data or set throws IndexOutOfBoundsException.
        mainMessageCommonFragment.itemAdapter.getData().set(key.intValue(), value);
        // Notifying only this index redraws one row instead of rebinding the whole list.
        mainMessageCommonFragment.itemAdapter.refreshNotifyItemChanged(key.intValue());
    }
}
