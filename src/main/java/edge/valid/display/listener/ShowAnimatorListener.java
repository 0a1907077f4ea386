package edge.valid.display.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the fade-in of the search result mask; the optional callback is told when it is done.
 */
public class ShowAnimatorListener extends AnimatorListenerAdapter {
    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;
    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity.ActionCallback callback;

    public ShowAnimatorListener(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity,
                                com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity.ActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (callback != null) {
            callback.onAction();
        }
    }
}
