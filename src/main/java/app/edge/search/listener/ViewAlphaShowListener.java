package app.edge.search.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

/**
 * End of the fade-in of the search result mask; the optional callback is told when it is done.
 */
public class ViewAlphaShowListener extends AnimatorListenerAdapter {
    public final EvtaTiaSearchActivity activity;
    public final EvtaTiaSearchActivity.Callback2 callback;

    public ViewAlphaShowListener(EvtaTiaSearchActivity activity, EvtaTiaSearchActivity.Callback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (callback != null) {
            callback.call();
        }
    }
}
