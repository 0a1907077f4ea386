/*
 * Click handler that passes the activity to KeyboardUtils.toggleKeyboard on each click, so the
 * result depends on the keyboard state as that helper sees it.
 */
package main.search.listener;

import android.view.View;

import app.util2.KeyboardUtils;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

public class HideKeyboardClickListener implements View.OnClickListener {

    public final MainSearchActivity activity;

    public HideKeyboardClickListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.toggleKeyboard(activity);
    }
}
