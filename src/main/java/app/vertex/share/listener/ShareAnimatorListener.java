package app.vertex.share.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvotra.mind.module.vertex.share.view.VertexShareActivity;

/**
 * Listens to the share page's mask fade. When the fade ends it runs the optional end action
 * (null for none).
 */
public class ShareAnimatorListener extends AnimatorListenerAdapter {

    public final VertexShareActivity activity;
    private final Runnable endAction;

    public ShareAnimatorListener(VertexShareActivity activity, Runnable endAction) {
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
