/*
 * Replaces the progress image of the library's classic load-more footer with a Lottie drawable
 * whose animation is read asynchronously from an asset file. The constructors chain down to the
 * three-argument one, which installs the still-empty drawable at once and fills it only when
 * loading completes.
 */
package com.selvotra.awesome.view.widget.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieDrawable;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

/**
 * 自定义刷新上拉底部
 */
public class AwesomeFooter extends ClassicsFooter {

    public LottieDrawable loadingAnimation;

    public AwesomeFooter(Context context) {
        this(context, null);
    }

    public AwesomeFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwesomeFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDrawableMarginRight(8);

        loadingAnimation = new LottieDrawable();
        mProgressView.setImageDrawable(loadingAnimation);

        // The listener resets the drawable before attaching the composition, so it sits at frame
        // zero set to loop without end; this code prepares it but does not start playback.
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
}
