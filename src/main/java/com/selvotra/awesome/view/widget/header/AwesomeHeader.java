/*
 * Builds a pull-to-refresh header on the library's classic header, swapping its progress image for
 * a looping Lottie drawable loaded from an asset, and relays each refresh state change to an
 * optional listener. The library calls onStateChanged, which lets the base class handle the change
 * first and then passes the same three arguments on.
 */
package com.selvotra.awesome.view.widget.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieDrawable;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

/**
 * 自定义刷新下拉顶部
 */
public class AwesomeHeader extends ClassicsHeader {

    /**
     * Stays null until setOnStateChangedListener is called; onStateChanged checks for that and
     * then simply skips forwarding.
     */
    public OnStateChangedListener stateChangedListener;
    public LottieDrawable loadingAnimation;

    public AwesomeHeader(Context context) {
        this(context, null);
    }

    public AwesomeHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwesomeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDrawableMarginRight(8);

        loadingAnimation = new LottieDrawable();
        mProgressView.setImageDrawable(loadingAnimation);

        // Loading is asynchronous, so the drawable is empty until this callback runs; it is reset
        // to frame zero and set to repeat forever before the composition is attached.
        LottieComposition.Factory.fromAssetFileName(context, "json/page_loading.json", new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                loadingAnimation.cancelAnimation();
                loadingAnimation.setProgress(0f);
                loadingAnimation.setRepeatCount(LottieDrawable.INFINITE);
                loadingAnimation.setComposition(composition);
            }
        });
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);

        // Passing null to the setter turns forwarding off again.
        if (stateChangedListener != null) {
            this.stateChangedListener.onStateChanged(refreshLayout, oldState, newState);
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener stateChangedListener) {
        this.stateChangedListener = stateChangedListener;
    }

    /**
     * Its only method has an empty default body, so the interface has no abstract method and
     * cannot be the target of a lambda; an anonymous class overrides just what it needs.
     */
    public interface OnStateChangedListener {
        default void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        }
    }
}
