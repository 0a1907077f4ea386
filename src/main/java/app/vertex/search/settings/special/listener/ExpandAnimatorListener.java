package app.vertex.search.settings.special.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvotra.mind.module.vertex.search.settings.special.view.VertexSearchSettingsSpecialActivity;

/**
 * Listens to the mask fade that goes with expanding the special settings panel. When the fade
 * ends it runs the optional end action (null for none).
 */
public class ExpandAnimatorListener extends AnimatorListenerAdapter {

    public final VertexSearchSettingsSpecialActivity activity;
    private final Runnable endAction;

    public ExpandAnimatorListener(VertexSearchSettingsSpecialActivity activity, Runnable endAction) {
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
