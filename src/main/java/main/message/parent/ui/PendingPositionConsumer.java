/*
 * On a visibility change, marks a message-list fragment active or inactive and, when it becomes
 * visible, runs any scroll it had put off.
 */
package main.message.parent.ui;

import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.mind.module.main.message.common.view.MainMessageCommonFragment;

public final class PendingPositionConsumer implements com.annimon.stream.function.Consumer {

    public final boolean visible;

    public PendingPositionConsumer(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final void accept(Object obj) {
        boolean visible = this.visible;
        BaseFragment baseFragment = (BaseFragment) obj;
        // Fragments of other types pass through unchanged.
        if (baseFragment instanceof MainMessageCommonFragment) {
            MainMessageCommonFragment mainMessageCommonFragment = (MainMessageCommonFragment) baseFragment;
            mainMessageCommonFragment.active = visible;
            // scroll to a position that was requested while the fragment was hidden
            if (visible && mainMessageCommonFragment.pendingPosition >= 0) {
                mainMessageCommonFragment.scrollToPosition2(mainMessageCommonFragment.pendingPosition);
                // A negative pendingPosition means nothing is waiting, and resetting it to -1
                // makes the deferred scroll run once; for example, pending 7 scrolls to 7 and then
                // becomes -1.
                mainMessageCommonFragment.pendingPosition = -1;
            }
        }
    }
}
