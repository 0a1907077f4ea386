/*
 * Once a pager adapter update finishes with code 3, selects the stored position in both the parent
 * fragment's navigator and its view pager.
 */
package main.message.parent.ui;

import com.selvotra.common.mvx.pager.adapter.CommonPagerAdapter;
import com.selvotra.mind.module.main.message.parent.view.MainMessageParentFragment;

public class PagerSelectListener implements CommonPagerAdapter.UpdateListener {
    public final MainMessageParentFragment fragment;
    public final int position;

    public PagerSelectListener(MainMessageParentFragment mainMessageParentFragment, int i) {
        this.fragment = mainMessageParentFragment;
        this.position = i;
    }

    @Override
    public void onUpdateFinished(int i) {
        if (i == 3) {
            MainMessageParentFragment parentFragment = this.fragment;
            int selectedIndex = parentFragment.selectedIndex;
            int position = this.position;
            // The navigator is told first, then the pager moves to the same position; any other
            // code leaves both untouched.
            parentFragment.commonNavigator.onPageSelected(position);
            this.fragment.viewPager.setCurrentItem(this.position);
        }
    }
}
