/*
 * Shows a popup either at a fixed window position or anchored to a view at a chosen vertical and
 * horizontal placement, and closes it when what surrounds the anchor moves. Both show methods
 * record the anchor and then register listeners. These go on the nearest enclosing nested scroll
 * view, view pager, refresh layout and slide panel, on the anchor's scroll observer and on the
 * content's layout observer. The scroll, page and panel listeners call dismiss. The anchored path
 * measures the content up front to compute drop-down offsets, then corrects them once real layout
 * sizes arrive. dismiss detaches those registrations and fades any window dimming back out.
 */
package com.selvotra.awesome.view.widget.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.PopupWindowCompat;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.selvotra.awesome.view.widget.header.AwesomeHeader;
import com.selvotra.awesome.view.widget.scrollview.ObservableNestedScrollView;
import com.selvotra.awesome.view.widget.slidepanel.SlideVerticalPanelLayout;
import com.selvotra.utils.ViewHelper;

public class AwesomePopupWindow extends PopupWindow {

    public static final String TAG = AwesomePopupWindow.class.getSimpleName();

    /**
     * Kept so setBackgroundAlpha can reach the hosting Activity's window; dimming has no effect
     * when it is not an Activity.
     */
    public Context context;

    /**
     * The view whose ancestors get the dismiss listeners and whose screen Y is tracked; set by
     * either show method and read again by dismiss to detach them.
     */
    public View anchorView;
    public View rootView;

    /**
     * Replaced with the laid-out content size on the first global layout after each show.
     */
    public int contentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Extra offsets added on top of the placement calculation; showAtLocation stores its x and y
     * here as well.
     */
    public int offsetX;
    public int offsetY;

    /**
     * Alpha of the whole activity window while shown; a value below 1 makes showAnchored fade the
     * window down to it and dismiss fade it back to 1.
     */
    public float backgroundAlpha = 1.0f;

    public boolean dismissable = true;

    public int gravity = -1;

    /**
     * True after showAtLocation, false after showAnchored; decides whether the layout listener
     * repositions the popup.
     */
    public boolean atLocation = true;

    /**
     * Placement choices fed to the offset calculations; by default the popup sits below the anchor
     * and to its left.
     */
    @VerticalPosition
    public int verticalPosition = VerticalPosition.BELOW;
    @HorizontalPosition
    public int horizontalPosition = HorizontalPosition.LEFT;

    public AwesomePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwesomePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    /**
     * Sets the alpha of the entire activity window, not just the popup; the fade animators call it
     * on every frame.
     */
    public static void setBackgroundAlpha(AwesomePopupWindow popupWindow, float bgAlpha) {
        if (popupWindow.context != null && popupWindow.context instanceof Activity) {
            Window window = ((Activity) popupWindow.context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = bgAlpha;
            window.setAttributes(params);
        }
    }

    /**
     * Anchor's last seen screen Y; 0 means no baseline yet, so the first scroll callback after a
     * show only records a position.
     */
    public int lastScrollY;

    /**
     * Distance in pixels the anchor may move before the popup closes; at the default 0 every
     * callback after the baseline dismisses, since the distance is never negative.
     */
    public int scrollThreshold;

    /**
     * Runs once the content has been laid out, so the real width and height are known.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            contentWidth = getContentView().getWidth();
            contentHeight = getContentView().getHeight();

            // In fixed-position mode only the size is needed, so the listener removes itself and
            // skips repositioning.
            if (atLocation) {
                if (getContentView() != null) {
                    getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                }
                return;
            }

            // update popup window location later because measured it's size
            int xOff = calculateHorizontalOffset(anchorView, horizontalPosition, contentWidth, offsetX);
            int yOff = calculateVerticalOffset(anchorView, verticalPosition, contentHeight, offsetY);

            // Corrects the position computed in showAnchored from measured sizes, which can differ
            // from the final layout; removing the listener afterwards limits this to once per
            // show.
            update(anchorView, xOff, yOff, contentWidth, contentHeight);

            if (getContentView() != null) {
                getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }
    };

    /**
     * Fires on any scroll in the anchor's view tree and compares the anchor's screen Y with the
     * previous value. Example: threshold 100, lastScrollY 500, anchor now at 390 gives 110, so the
     * popup closes. At 450 the distance is 50, and 450 becomes the new baseline.
     */
    public final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            int anchorY = ViewHelper.getLocationY(anchorView);

            if (lastScrollY != 0) {
                int scrollY = Math.abs(lastScrollY - anchorY);

                // anchor view scrolled at `scrollThreshold` distance, it means that can't display in current screen
                if (scrollY >= scrollThreshold) {
                    dismiss();
                    return;
                }
            }

            lastScrollY = anchorY;
        }
    };

    /**
     * Closes the window first. The baseline is then reset so the next show starts fresh. Each
     * listener the add methods registered is detached from the nearest matching ancestor, found by
     * the same walk up the parent chain.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        lastScrollY = 0;

        // Reverses the fade in showAnchored, animating from the dimmed value back to opaque over
        // 360 ms.
        if (backgroundAlpha < 1.0f) {
            ValueAnimator alpha = ValueAnimator.ofFloat(backgroundAlpha, 1.0f);
            alpha.addUpdateListener(animation -> setBackgroundAlpha(this, (Float) animation.getAnimatedValue()));
            alpha.setDuration(360);
            alpha.start();
        }

        if (getContentView() != null) {
            getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }

        if (anchorView != null) {
            anchorView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }

        if (anchorView != null) {
            ViewParent parent = anchorView.getParent();
            while (parent != null) {
                if (parent instanceof SlideVerticalPanelLayout) {
                    SlideVerticalPanelLayout panel = (SlideVerticalPanelLayout) parent;
                    // The panel keeps a list of listeners, so only this popup's entry is removed,
                    // while holding the list's lock.
                    synchronized (panel.panelSlideListeners) {
                        panel.panelSlideListeners.remove(panelSlideListener);
                    }
                    break;
                }
                parent = parent.getParent();
            }
        }

        if (anchorView != null) {
            ViewParent parent = anchorView.getParent();
            while (parent != null) {
                if (parent instanceof SmartRefreshLayout) {
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) parent;
                    RefreshHeader header = refreshLayout.getRefreshHeader();
                    // The header holds a single listener, so passing null clears whatever listener
                    // is set there at the time.
                    if (header instanceof AwesomeHeader) {
                        ((AwesomeHeader) header).setOnStateChangedListener(null);
                    }
                    break;
                }
                parent = parent.getParent();
            }
        }

        if (anchorView != null) {
            ViewParent parent = anchorView.getParent();
            while (parent != null) {
                if (parent instanceof ViewPager) {
                    ViewPager pager = (ViewPager) parent;
                    pager.removeOnPageChangeListener(pageChangeListener);
                    break;
                }
                parent = parent.getParent();
            }
        }

        if (anchorView != null) {
            ViewParent parent = anchorView.getParent();
            while (parent != null) {
                if (parent instanceof ObservableNestedScrollView) {
                    ObservableNestedScrollView scrollView = (ObservableNestedScrollView) parent;
                    scrollView.removeOnNestedScrollChangeListener(nestedScrollListener);
                    break;
                }
                parent = parent.getParent();
            }
        }
    }

    /**
     * Closes the popup as soon as the enclosing slide panel moves; state changes alone do nothing.
     */
    public final SlideVerticalPanelLayout.PanelSlideListener panelSlideListener = new SlideVerticalPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {
            // on slide panel, dismiss popup window immediately
            dismiss();
        }

        @Override
        public void onPanelStateChanged(View panel, SlideVerticalPanelLayout.PanelState previousState, SlideVerticalPanelLayout.PanelState newState) {

        }
    };

    public final AwesomeHeader.OnStateChangedListener headerStateListener = new AwesomeHeader.OnStateChangedListener() {
    };

    /**
     * Any page scroll in the enclosing pager, even a small drag, closes the popup.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            dismiss();
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Dismisses only when a coordinate actually changed, so callbacks repeating the same position
     * are ignored.
     */
    public final ObservableNestedScrollView.NestedScrollChangeListener nestedScrollListener = new ObservableNestedScrollView.NestedScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                   int oldScrollX, int oldScrollY) {
            if (scrollX != oldScrollX || scrollY != oldScrollY) {
                dismiss();
            }
        }
    };

    /**
     * Walks up from the anchor's parent and registers on the first SlideVerticalPanelLayout found,
     * so only the nearest one is used. Nothing happens with no anchor or no such ancestor. The
     * other add methods walk the same way for their own ancestor type.
     */
    public final void addPanelListener() {
        if (anchorView != null) {
            ViewParent parent = anchorView.getParent();
            while (parent != null) {
                if (parent instanceof SlideVerticalPanelLayout) {
                    SlideVerticalPanelLayout panel = (SlideVerticalPanelLayout) parent;
                    panel.addPanelSlideListener(panelSlideListener);
                    break;
                }
                parent = parent.getParent();
            }
        }
    }

    /**
     * The walk stops at the first SmartRefreshLayout even when its header is not an AwesomeHeader,
     * in which case no listener is set.
     */
    public final void addHeaderListener() {
        if (anchorView != null) {
            ViewParent parent = anchorView.getParent();
            while (parent != null) {
                if (parent instanceof SmartRefreshLayout) {
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) parent;
                    RefreshHeader header = refreshLayout.getRefreshHeader();
                    if (header instanceof AwesomeHeader) {
                        ((AwesomeHeader) header).setOnStateChangedListener(headerStateListener);
                    }

                    break;
                }
                parent = parent.getParent();
            }
        }
    }

    public final void addPageChangeListener() {
        if (anchorView != null) {
            ViewParent parent = anchorView.getParent();
            while (parent != null) {
                if (parent instanceof ViewPager) {
                    ViewPager pager = (ViewPager) parent;
                    pager.addOnPageChangeListener(pageChangeListener);
                    break;
                }
                parent = parent.getParent();
            }
        }
    }

    public final void addNestedScrollListener() {
        if (anchorView != null) {
            ViewParent parent = anchorView.getParent();
            while (parent != null) {
                if (parent instanceof ObservableNestedScrollView) {
                    ObservableNestedScrollView scrollView = (ObservableNestedScrollView) parent;
                    scrollView.addOnNestedScrollChangeListener(nestedScrollListener);
                    break;
                }
                parent = parent.getParent();
            }
        }
    }

    /**
     * Treats the given parent as the anchor so scroll tracking and the ancestor listeners work
     * against it. Listeners are attached before super shows the window. The layout listener then
     * only records the content size.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        atLocation = true;

        // use for `ScrollView` scroll changed, dismiss or not
        anchorView = parent;

        offsetX = x;
        offsetY = y;

        addNestedScrollListener();
        addPageChangeListener();
        addHeaderListener();
        addPanelListener();

        anchorView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);

        View popupView = getContentView();
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        super.showAtLocation(parent, gravity, x, y);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showAnchored(@NonNull View anchor, @VerticalPosition int verticalPos,
                             @HorizontalPosition int horizontalPos, int offsetX, int offsetY) {
        // Puts the layout listener into repositioning mode.
        atLocation = false;

        anchorView = anchor;

        this.offsetX = offsetX;
        this.offsetY = offsetY;

        verticalPosition = verticalPos;
        horizontalPosition = horizontalPos;

        if (backgroundAlpha < 1.0f) {
            ValueAnimator alphaValue = ValueAnimator.ofFloat(1.0f, backgroundAlpha);
            alphaValue.addUpdateListener(animation -> setBackgroundAlpha(this, (Float) animation.getAnimatedValue()));
            alphaValue.setDuration(360);
            alphaValue.start();
        }

        // Needed both for the layout listener and for the up-front measure below.
        View popupView = getContentView();

        addNestedScrollListener();
        addPageChangeListener();
        addHeaderListener();
        addPanelListener();

        anchorView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        setClippingEnabled(true);

        // measure content first so the drop-down offset can be computed from its size
        int width = (getWidth() != ViewGroup.LayoutParams.WRAP_CONTENT) ? View.MeasureSpec.EXACTLY : 0;
        int widthSpec = getWidth();
        widthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthSpec), width);

        int height = (getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) ? View.MeasureSpec.EXACTLY : 0;
        int heightSpec = getHeight();
        heightSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightSpec), height);

        popupView.measure(widthSpec, heightSpec);
        int viewWidth = popupView.getMeasuredWidth();
        int viewHeight = popupView.getMeasuredHeight();

        int xOff = calculateHorizontalOffset(anchor, horizontalPosition, viewWidth, offsetX);
        int yOff = calculateVerticalOffset(anchor, verticalPosition, viewHeight, offsetY);

        // With NO_GRAVITY the drop-down origin is the anchor's bottom-left corner, which both
        // offset calculations assume.
        PopupWindowCompat.showAsDropDown(AwesomePopupWindow.this,
                anchor, xOff, yOff, Gravity.NO_GRAVITY);
    }

    /**
     * Returns an x offset from the anchor's left edge for a popup of the given width. Example with
     * anchor 200 wide and popup 100: CENTER gives 50, LEFT -100 (popup's right edge on the
     * anchor's left edge), RIGHT 200, ALIGN_LEFT 0, ALIGN_RIGHT 100 (right edges line up).
     */
    public final int calculateHorizontalOffset(final View anchor, @HorizontalPosition int horizontalPosition,
                                               int width, final int offsetX) {
        int xOff = offsetX;

        switch (horizontalPosition) {
            case HorizontalPosition.CENTER:
                xOff += (anchor.getWidth() / 2) - (width / 2);
                break;
            case HorizontalPosition.LEFT:
                xOff -= (width);
                break;
            case HorizontalPosition.RIGHT:
                xOff += anchor.getWidth();
                break;
            case HorizontalPosition.ALIGN_LEFT:
                break;
            case HorizontalPosition.ALIGN_RIGHT:
                xOff -= width - anchor.getWidth();
                break;
            default:
                break;
        }
        return xOff;
    }

    /**
     * Offsets are measured from the anchor's bottom, where the drop-down puts the popup's top.
     * Example with anchor 40 high and popup 80: BELOW 0, ABOVE -120 (popup's bottom at the
     * anchor's top), ALIGN_TOP -40, ALIGN_BOTTOM -80, CENTER -60 (centers coincide).
     */
    public final int calculateVerticalOffset(final View anchor, @VerticalPosition int verticalPosition,
                                             int height, final int offsetY) {
        int yOff = offsetY;

        switch (verticalPosition) {
            case VerticalPosition.CENTER:
                yOff -= (height / 2) + (anchor.getHeight() / 2);
                break;
            case VerticalPosition.ABOVE:
                yOff -= (height + anchor.getHeight());
                break;
            case VerticalPosition.BELOW:
                break;
            case VerticalPosition.ALIGN_TOP:
                yOff -= (anchor.getHeight());
                break;
            case VerticalPosition.ALIGN_BOTTOM:
                yOff -= height;
                break;
            default:
                break;
        }
        return yOff;
    }
}
