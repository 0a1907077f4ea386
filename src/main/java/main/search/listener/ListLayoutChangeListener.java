package main.search.listener;

import android.view.View;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

/**
 * When the result list gets shorter (the keyboard or the bottom bar opens), scrolls it back to
 * the position the screen is waiting to show, if any.
 */
public class ListLayoutChangeListener implements View.OnLayoutChangeListener {

    public final MainSearchActivity activity;

    public ListLayoutChangeListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom && activity.targetScrollPosition >= 0) {
            activity.resultRecyclerView.post(new ScrollToPositionRunnable(activity, activity.targetScrollPosition));
        }
    }
}
