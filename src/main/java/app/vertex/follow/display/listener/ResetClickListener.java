/*
 * On tap, clears the activity's search input and then calls the keyboard toggle helper with the
 * activity, in that order.
 */
package app.vertex.follow.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

import app.util2.KeyboardUtils;

public final class ResetClickListener implements View.OnClickListener {
    public final PelbeTixDisplayActivity activity;

    public ResetClickListener(PelbeTixDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PelbeTixDisplayActivity activity = this.activity;
        activity.resetSearchInput();
        KeyboardUtils.toggleKeyboard(activity);
    }
}
