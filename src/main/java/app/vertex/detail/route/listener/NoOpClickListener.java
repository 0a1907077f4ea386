/*
 * A shared click listener for places that need a listener set, where a click should have no
 * effect.
 */
package app.vertex.detail.route.listener;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // empty
    }
}
