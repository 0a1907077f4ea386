/*
 * Supplies a no-op click listener so a view can swallow taps; one static instance is kept for
 * reuse.
 */
package project.vertex.forward.listener;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE;
    static {
        INSTANCE = new EmptyClickListener();
    }

    @Override
    public final void onClick(View view) {
        // Intentionally does nothing.
    }
}
