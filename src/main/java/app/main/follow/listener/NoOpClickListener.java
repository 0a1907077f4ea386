/*
 * One shared instance consumes clicks on any view it is set on and takes no action.
 */
package app.main.follow.listener;

import android.view.View;

/**
 * do not support touch
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(View v) {

    }
}
