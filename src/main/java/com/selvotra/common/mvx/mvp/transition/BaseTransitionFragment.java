/*
 * Picks fragment slide animations from the transaction's transit type. Opening transactions use
 * the slide-right in/out pair, and closing ones use the pop pair, which points at the same two
 * resources. Any other transit returns null. Subclasses can change only the opening exit
 * animation, by overriding getExitAnimRes.
 */
package com.selvotra.common.mvx.mvp.transition;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentTransaction;

import com.selvotra.common.mvx.R;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;

public abstract class BaseTransitionFragment<T extends BasePresenter, E extends BaseModel> extends BaseFragment<T, E> {

    public static final int openEnterAnimRes = R.anim.base_slide_right_in;

    public static final int openExitAnimRes = R.anim.base_slide_right_out;

    public static final int popEnterAnimRes = openEnterAnimRes;

    public static final int popExitAnimRes = openExitAnimRes;

    /**
     * A resource id of 0 returns null, so an unset id gives no animation instead of a failed
     * resource lookup.
     */
    public final Animation loadAnimation(int resId) {
        if (resId != 0) {
            return AnimationUtils.loadAnimation(getContext(), resId);
        }
        return null;
    }

    public int getExitAnimRes() {
        return openExitAnimRes;
    }

    /**
     * nextAnim is ignored; the choice depends only on transit and enter, e.g. a close transaction
     * with enter false loads popExitAnimRes.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = null;
        toString();

        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            toString();
            if (enter) {
                anim = loadAnimation(openEnterAnimRes);
            } else {
                anim = loadAnimation(getExitAnimRes());
            }
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            toString();
            if (enter) {
                anim = loadAnimation(popEnterAnimRes);
            } else {
                anim = loadAnimation(popExitAnimRes);
            }
        }

        return anim;
    }
}
