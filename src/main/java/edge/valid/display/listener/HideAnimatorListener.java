package edge.valid.display.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the fade-out of the search result mask: the mask leaves the layout and the optional
 * callback is told.
 */
public class HideAnimatorListener extends AnimatorListenerAdapter {
    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;
    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity.CloseCallback callback;

    public HideAnimatorListener(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity,
                                com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity.CloseCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.searchResultMaskView.setVisibility(View.GONE);
        if (callback != null) {
            callback.onClose();
        }
    }
}
