/*
 * Sets the released flag on a message-list fragment's item adapter to the boolean given at
 * construction, for each fragment the stream passes in.
 */
package main.message.parent.ui;

import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.mind.module.main.message.common.adapter.MainMessageCommonItemAdapter;
import com.selvotra.mind.module.main.message.common.view.MainMessageCommonFragment;

public final class AdapterEnableConsumer implements com.annimon.stream.function.Consumer {

    public final boolean enabled;

    public AdapterEnableConsumer(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object obj) {
        boolean enabled = this.enabled;
        BaseFragment baseFragment = (BaseFragment) obj;
        // Every fragment passed must be a MainMessageCommonFragment, otherwise the cast throws; a
        // fragment whose adapter is still null is skipped.
        MainMessageCommonFragment mainMessageCommonFragment = (MainMessageCommonFragment) baseFragment;
        MainMessageCommonItemAdapter mainMessageCommonItemAdapter = mainMessageCommonFragment.itemAdapter;
        if (mainMessageCommonItemAdapter != null) {
            mainMessageCommonItemAdapter.setReleased(enabled);
        }
    }
}
