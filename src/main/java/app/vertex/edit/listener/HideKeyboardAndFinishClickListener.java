/*
 * Click handler that calls KeyboardUtils.toggleKeyboard on the edit activity and then finishes it,
 * so the keyboard state changes before the screen is asked to close.
 */
package app.vertex.edit.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.edit.view.VertexEditActivity;

import app.util2.KeyboardUtils;

public class HideKeyboardAndFinishClickListener implements View.OnClickListener {
    public final VertexEditActivity activity;

    public HideKeyboardAndFinishClickListener(VertexEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.toggleKeyboard(this.activity);
        this.activity.finish();
    }
}
