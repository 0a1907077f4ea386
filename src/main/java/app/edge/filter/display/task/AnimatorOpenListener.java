package app.edge.filter.display.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

/**
 * End of the fade-in of the search result mask; the optional listener is told when it is done.
 */
public class AnimatorOpenListener extends AnimatorListenerAdapter {
    public final EdgeFilterDisplayActivity activity;
    public final EdgeFilterDisplayActivity.OnResultListener listener;

    public AnimatorOpenListener(EdgeFilterDisplayActivity activity, EdgeFilterDisplayActivity.OnResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (listener != null) {
            listener.onResult();
        }
    }
}
