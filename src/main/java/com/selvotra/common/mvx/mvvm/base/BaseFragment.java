/*
 * MVVM base fragment that sets animationLoaded to true 280 ms after each animation request, while
 * leaving the choice of animation to the data-binding parent.
 */
package com.selvotra.common.mvx.mvvm.base;

import android.os.Handler;
import android.view.animation.Animation;

import androidx.annotation.Nullable;

import com.kunminx.architecture.ui.page.DataBindingFragment;

public abstract class BaseFragment extends DataBindingFragment {

    public static final Handler handler = new Handler();
    /**
     * False until the first delayed callback runs; nothing here sets it back.
     */
    public boolean animationLoaded;

    @Override
    @Nullable
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        handler.postDelayed(() -> animationLoaded = true, 280);
        return super.onCreateAnimation(transit, enter, nextAnim);
    }
}
