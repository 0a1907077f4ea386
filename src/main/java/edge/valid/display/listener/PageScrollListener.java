package edge.valid.display.listener;

import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Stream;

/**
 * Keeps the current tab index and category of the valid edge pager. While a page is being dragged
 * the lists are told a selection is moving, so their rows drop any pressed state.
 */
public class PageScrollListener implements ViewPager.OnPageChangeListener {
    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public PageScrollListener(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Stream.of(activity.fragments).forEach(new SelectionChangeConsumer(positionOffset));
    }

    @Override
    public void onPageSelected(int position) {
        activity.lastIndex = position;
        if (position < activity.categories.size()) {
            activity.selectedCategory = activity.categories.get(position).categoryId;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
