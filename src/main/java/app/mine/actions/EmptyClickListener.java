/*
 * Click handler that does nothing; the fragment passed to its constructor is not stored.
 */
package app.mine.actions;

import android.view.View;

import com.selvotra.user.module.mine.view.MineFragment;

public class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(MineFragment fragment) {
    }

    @Override
    public void onClick(View v) {
    }
}
