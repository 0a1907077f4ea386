/*
 * A click listener that ignores every click, shared through the single stateless INSTANCE.
 */
package app.project.member.management.listener;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
        // intentionally does nothing
    }
}
