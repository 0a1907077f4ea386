package app.mind.vertex.detail.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * Ends the fade-in of the search result mask; the optional action runs once it is fully shown.
 */
public class FadeInAnimatorListener extends AnimatorListenerAdapter {
    public final VertexDetailActivity activity;
    public final VertexDetailActivity.OnActionListener actionListener;

    public FadeInAnimatorListener(VertexDetailActivity activity, VertexDetailActivity.OnActionListener actionListener) {
        this.activity = activity;
        this.actionListener = actionListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (actionListener != null) {
            actionListener.onAction();
        }
    }
}
