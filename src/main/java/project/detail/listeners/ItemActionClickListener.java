package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.util2.KeyboardUtils;

/**
 * Search icon of the project detail toolbar: puts the focus into the keyword input and opens the
 * keyboard.
 */
public class ItemActionClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public ItemActionClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keywordEditText.requestFocus();
        KeyboardUtils.showKeyboard(activity.keywordEditText);
    }
}
