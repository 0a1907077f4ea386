package vertex.search.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;

/**
 * Listens to the fade of the search page's mask. When the fade ends it runs the optional end
 * action (null for none).
 */
public class MaskFadeListener extends AnimatorListenerAdapter {

    private final VertexSearchActivity activity;
    private final Runnable endAction;

    public MaskFadeListener(VertexSearchActivity activity, Runnable endAction) {
        this.activity = activity;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (endAction != null && activity != null && !activity.isFinishing()) {
            endAction.run();
        }
    }
}
