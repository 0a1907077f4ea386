/*
 * Pushes the activity's current group into each fragment of a stream; only MainCommonFragment
 * instances receive it, and other BaseFragment types are passed over.
 */
package app.main.callback;

import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.mind.module.main.common.view.MainCommonFragment;
import com.selvotra.mind.module.main.view.MainActivity;

public final class FragmentGroupConsumer implements com.annimon.stream.function.Consumer {

    public final MainActivity activity;

    public FragmentGroupConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseFragment fragment = (BaseFragment) obj;
        // The value is read at call time, so a later reassignment of activity.currentGroup needs
        // another pass to reach the fragments.
        if (fragment instanceof MainCommonFragment) {
            ((MainCommonFragment) fragment).currentGroup = activity.currentGroup;
        }
    }
}
