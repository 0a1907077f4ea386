/*
 * Removes the row for a deleted vertex from the follow screen, given the vertex id as a String.
 * The fragment looks up the row position by id, the adapter drops that row, and the screen
 * switches to its empty view once no items are left.
 */
package app.follow.handler;

import android.util.Log;
import com.selvotra.mind.module.main.follow.view.MainFollowFragment;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util2.CollectionUtils;
import app.util.text.StringHelper;
import com.annimon.stream.function.Consumer;

public final class DeletedVertexHandler implements Consumer {
    public final MainFollowFragment fragment;

    @Override
    public final void accept(Object obj) {
        MainFollowFragment mainFollowFragment = this.fragment;
        String str = (String) obj;
        // A negative result means no row has this id.
        int findItemIndex = mainFollowFragment.findItemIndex(mainFollowFragment.itemList, str);
        LogUtils.log(Log.INFO, MainFollowFragment.logTag, StringHelper.concatStringsWithInt("handlePelbeTixDeleted: id=", str, " position=", findItemIndex));
        // An unknown id changes nothing: no removal and no empty-view switch.
        if (findItemIndex >= 0) {
            mainFollowFragment.adapter.remove(findItemIndex);
            // itemList is checked after the adapter removal; when it is empty the refresh layout
            // is hidden and the empty view shown.
            if (CollectionUtils.isEmpty(mainFollowFragment.itemList)) {
                ViewHelper.setVisible(mainFollowFragment.refreshLayout, false);
                mainFollowFragment.showEmptyView();
            }
        }
    }

    public DeletedVertexHandler(MainFollowFragment mainFollowFragment) {
        this.fragment = mainFollowFragment;
    }
}
