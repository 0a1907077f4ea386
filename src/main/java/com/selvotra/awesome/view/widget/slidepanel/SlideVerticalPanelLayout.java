package com.selvotra.awesome.view.widget.slidepanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A SlidingUpPanelLayout whose listeners are also added under the names addPanelListener and
 * addPanelStateListener. A lone child is its content and stays in place; with two children the
 * last one slides.
 */
public class SlideVerticalPanelLayout extends SlidingUpPanelLayout {

    public interface PanelStateListener extends PanelSlideListener {
    }

    public SlideVerticalPanelLayout(Context context) {
        super(context);
    }

    public SlideVerticalPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideVerticalPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getPanel() {
        return getChildCount() > 1 ? super.getPanel() : null;
    }

    public void addPanelListener(PanelSlideListener listener) {
        addPanelSlideListener(listener);
    }

    public void addPanelStateListener(PanelSlideListener listener) {
        addPanelSlideListener(listener);
    }
}
