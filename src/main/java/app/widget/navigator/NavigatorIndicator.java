package app.widget.navigator;

import android.graphics.RectF;

import java.util.List;

/**
 * The mark under the selected tab of a navigator. It is given the bounds of every tab and follows
 * the pager's scrolling.
 */
public interface NavigatorIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<RectF> tabBounds);
}
