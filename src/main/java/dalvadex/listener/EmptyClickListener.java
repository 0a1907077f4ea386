/*
 * A shared click listener that does nothing; use INSTANCE, since the listener holds no state.
 */
package dalvadex.listener;

import android.view.View;

/**
 * 空点击监听器，点击时不做任何处理
 */
public final class EmptyClickListener implements View.OnClickListener {

    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}
