package com.selvotra.awesome.view.widget.slidepanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.selvotra.awesome.view.widget.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layout whose last child is a panel that slides up over the other children. Collapsed, only
 * the panel's top panelHeight pixels show at the bottom; expanded, the whole panel shows. The panel
 * is moved with its translation, so it keeps the position its layout parameters give it (usually
 * the bottom of this layout). A vertical drag on the panel moves it while touch is enabled; on
 * release it settles to the nearer of the two states.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    /**
     * Told of every move of the panel (slideOffset 0 collapsed, 1 expanded) and of every change of
     * its state.
     */
    public interface PanelSlideListener {

        default void onPanelSlide(View panel, float slideOffset) {
        }

        default void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        }
    }

    public interface PanelEventListener extends PanelSlideListener {
    }

    public final List<PanelSlideListener> panelSlideListeners = new CopyOnWriteArrayList<>();

    private PanelState panelState = PanelState.COLLAPSED;

    /**
     * Visible height of the collapsed panel, in pixels.
     */
    private int panelHeight;

    private float slideOffset;

    private boolean touchEnabled = true;

    private boolean horizontalOffsetFixed;

    private boolean needHandleClick = true;

    private View scrollableView;

    private boolean scrollableChildAtTop = true;

    private final int touchSlop;

    private float downY;

    private float downOffset;

    private boolean dragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpPanelLayout);
            panelHeight = array.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_panelHeight, panelHeight);
            array.recycle();
        }
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /**
     * Moves the panel to the state at once and tells the listeners; DRAGGING is not a state one can
     * set.
     */
    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) {
            return;
        }
        switch (state) {
            case EXPANDED:
                applyOffset(1f);
                break;
            case ANCHORED:
                applyOffset(0.5f);
                break;
            case HIDDEN:
                applyHidden();
                break;
            default:
                applyOffset(0f);
                break;
        }
        setStateInternal(state);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.remove(listener);
    }

    /**
     * A view inside the panel that scrolls: while it can still scroll up, a downward drag scrolls
     * it instead of moving the panel.
     */
    public void setScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
    }

    /**
     * Told by the owner of a scrolling child whether that child sits at its top; while it does not,
     * a downward drag scrolls the child instead of moving the panel.
     */
    public void setScrollableChildAtTop(boolean scrollableChildAtTop) {
        this.scrollableChildAtTop = scrollableChildAtTop;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /**
     * When fixed, the panel keeps its horizontal position while it slides.
     */
    public void setHorizontalOffsetFixed(boolean horizontalOffsetFixed) {
        this.horizontalOffsetFixed = horizontalOffsetFixed;
    }

    /**
     * When true, a tap on the collapsed panel expands it.
     */
    public void setNeedHandleClick(boolean needHandleClick) {
        this.needHandleClick = needHandleClick;
    }

    protected View getPanel() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int slideRange(View panel) {
        return Math.max(0, panel.getHeight() - panelHeight);
    }

    private void applyOffset(float offset) {
        slideOffset = Math.max(0f, Math.min(1f, offset));
        View panel = getPanel();
        if (panel == null) {
            return;
        }
        panel.setTranslationY((1f - slideOffset) * slideRange(panel));
        if (horizontalOffsetFixed) {
            panel.setTranslationX(0f);
        }
        for (PanelSlideListener listener : panelSlideListeners) {
            listener.onPanelSlide(panel, slideOffset);
        }
    }

    private void applyHidden() {
        View panel = getPanel();
        if (panel != null) {
            panel.setTranslationY(panel.getHeight());
        }
    }

    private void setStateInternal(PanelState state) {
        PanelState previous = panelState;
        panelState = state;
        if (previous == state) {
            return;
        }
        View panel = getPanel();
        for (PanelSlideListener listener : panelSlideListeners) {
            listener.onPanelStateChanged(panel, previous, state);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View panel = getPanel();
        if (panel == null) {
            return;
        }
        if (panelState == PanelState.HIDDEN) {
            panel.setTranslationY(panel.getHeight());
        } else if (panelState != PanelState.DRAGGING) {
            panel.setTranslationY((1f - slideOffset) * slideRange(panel));
        }
    }

    private boolean isOnPanel(MotionEvent event) {
        View panel = getPanel();
        if (panel == null) {
            return false;
        }
        float y = event.getY();
        float panelTop = panel.getTop() + panel.getTranslationY();
        return y >= panelTop && y <= panel.getBottom() + panel.getTranslationY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!touchEnabled || panelState == PanelState.HIDDEN) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downY = event.getY();
                downOffset = slideOffset;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop && isOnPanel(event)) {
                    boolean innerScrolls = dy > 0 && (!scrollableChildAtTop
                            || scrollableView != null && scrollableView.canScrollVertically(-1));
                    if (!innerScrolls) {
                        dragging = true;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        View panel = getPanel();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downOffset = slideOffset;
                return isOnPanel(event);
            case MotionEvent.ACTION_MOVE:
                if (panel != null && slideRange(panel) > 0) {
                    float dy = event.getY() - downY;
                    if (!dragging && Math.abs(dy) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        applyOffset(downOffset - dy / slideRange(panel));
                        setStateInternal(PanelState.DRAGGING);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setPanelState(slideOffset >= 0.5f ? PanelState.EXPANDED : PanelState.COLLAPSED);
                } else if (needHandleClick && panelState == PanelState.COLLAPSED && isOnPanel(event)) {
                    setPanelState(PanelState.EXPANDED);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
