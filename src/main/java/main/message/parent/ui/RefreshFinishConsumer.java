/*
 * Ends the pull-to-refresh animation on a message-list fragment and, when the refresh failed,
 * updates the header text with false.
 */
package main.message.parent.ui;

import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.mind.module.main.common.view.MainCommonFragment;
import com.selvotra.mind.module.main.message.common.view.MainMessageCommonFragment;

public final class RefreshFinishConsumer implements com.annimon.stream.function.Consumer {

    public final boolean refreshSuccess;

    public RefreshFinishConsumer(boolean refreshSuccess) {
        this.refreshSuccess = refreshSuccess;
    }

    @Override
    public final void accept(Object obj) {
        boolean success = this.refreshSuccess;
        BaseFragment baseFragment = (BaseFragment) obj;
        // The element must be a MainMessageCommonFragment; after the cast it is used through its
        // MainCommonFragment type.
        MainCommonFragment mainCommonFragment = (MainMessageCommonFragment) baseFragment;
        // The refresh is finished before the outcome is checked, so the spinner stops whether the
        // refresh succeeded or failed.
        mainCommonFragment.refreshLayout.finishRefresh();
        if (!success) {
            mainCommonFragment.updateRefreshHeaderText(false);
        }
    }
}
