/*
 * Calls refreshList on every MainCommonFragment in a stream, skipping other fragments. The flag is
 * captured once in the constructor, so one instance gives the same value to every fragment.
 */
package app.main.callback;

import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.mind.module.main.common.view.MainCommonFragment;

public final class FragmentRefreshConsumer implements com.annimon.stream.function.Consumer {

    public final boolean refreshing;

    public FragmentRefreshConsumer(boolean z) {
        this.refreshing = z;
    }

    @Override
    public final void accept(Object obj) {
        BaseFragment fragment = (BaseFragment) obj;
        if (fragment instanceof MainCommonFragment) {
            ((MainCommonFragment) fragment).refreshList(refreshing);
        }
    }
}
