/*
 * On every scroll callback, tells the parent fragment whether its pages are currently between two
 * positions.
 */
package main.message.parent.ui;

import androidx.viewpager.widget.ViewPager;

import com.selvotra.mind.module.main.message.parent.view.MainMessageParentFragment;

public class ParentPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainMessageParentFragment fragment;

    public ParentPageChangeListener(MainMessageParentFragment mainMessageParentFragment) {
        this.fragment = mainMessageParentFragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        // The offset is above zero during a swipe and zero once a page settles, so this passes
        // true while scrolling and false at rest.
        boolean scrolling = f > 0.0f;
        this.fragment.setChildrenVisibility(scrolling);
    }
}
