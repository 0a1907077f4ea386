/*
 * Shared stateless click listener, exposed as INSTANCE, whose onClick does nothing with the view.
 */
package vertex.detail.quote.callback;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {

    public static final NoopClickListener INSTANCE = new NoopClickListener();

    @Override
    public final void onClick(View v) {
    }
}
