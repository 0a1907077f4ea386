package app.menu.operation.popup;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the arrows, the paddings and the width of an operation popup in step with the page shown.
 */
public class PopupPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MenuOperationPopup popup;

    public PopupPageChangeListener(MenuOperationPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        popup.updatePageIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
