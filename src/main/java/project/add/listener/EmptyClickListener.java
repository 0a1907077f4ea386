/*
 * A stateless click handler that does nothing; the single shared INSTANCE can be reused for any
 * view.
 */
package project.add.listener;

import android.view.View;

// Empty click handler
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}
