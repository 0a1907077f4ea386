/*
 * Sets the refreshing label when a fragment in the stream has a CommonCustomHeader. The text goes
 * into ClassicsHeader.REFRESH_HEADER_REFRESHING, a static field, so it reaches all code that reads
 * that field, not just this fragment. Fragments that are not MainCommonFragment, or that have no
 * refresh layout, are passed over.
 */
package app.main.callback;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.common.widget.customheader.CommonCustomHeader;
import com.selvotra.mind.module.main.common.view.MainCommonFragment;

public final class RefreshingTextConsumer implements com.annimon.stream.function.Consumer {

    public final String refreshingText;

    public RefreshingTextConsumer(String str) {
        this.refreshingText = str;
    }

    @Override
    public final void accept(Object obj) {
        BaseFragment fragment = (BaseFragment) obj;
        if (fragment instanceof MainCommonFragment) {
            SmartRefreshLayout refreshLayout = ((MainCommonFragment) fragment).refreshLayout;
            if (refreshLayout != null) {
                RefreshHeader refreshHeader = refreshLayout.getRefreshHeader();
                if (refreshHeader instanceof CommonCustomHeader) {
                    // The static write repeats for each matching fragment, with the same value
                    // each time.
                    ClassicsHeader.REFRESH_HEADER_REFRESHING = refreshingText;
                }
            }
        }
    }
}
