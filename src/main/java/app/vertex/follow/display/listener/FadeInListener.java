package app.vertex.follow.display.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;
import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

/**
 * Ends the fade-in of the search result mask; the optional listener is told once it is fully
 * shown.
 */
public class FadeInListener extends AnimatorListenerAdapter {
    public final PelbeTixDisplayActivity activity;
    public final EdgeFilterDisplayActivity.OnResultListener listener;

    public FadeInListener(PelbeTixDisplayActivity activity, EdgeFilterDisplayActivity.OnResultListener listener) {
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
