package app.project.name.listener;

import android.view.View;

/**
 * Stateless, so the single INSTANCE can be shared by any number of views.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View v) {
        // Consumes the click without doing anything.
    }
}
