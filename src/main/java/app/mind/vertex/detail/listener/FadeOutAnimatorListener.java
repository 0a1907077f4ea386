package app.mind.vertex.detail.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * Ends the fade-out of the search result mask: the mask leaves the layout, then the optional listener is told.
 */
public class FadeOutAnimatorListener extends AnimatorListenerAdapter {
    public final VertexDetailActivity activity;
    public final VertexDetailActivity.OnCloseListener closeListener;

    public FadeOutAnimatorListener(VertexDetailActivity activity, VertexDetailActivity.OnCloseListener closeListener) {
        this.activity = activity;
        this.closeListener = closeListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.searchResultMaskView.setVisibility(View.GONE);
        if (closeListener != null) {
            closeListener.onClose();
        }
    }
}
