package com.selvotra.awesome.view.widget.slidepanel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SlidingUpPanelLayout whose listeners are also added under the names addPanelListener and
 * addPanelStateListener.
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

    public void addPanelListener(PanelSlideListener listener) {
        addPanelSlideListener(listener);
    }

    public void addPanelStateListener(PanelSlideListener listener) {
        addPanelSlideListener(listener);
    }
}
