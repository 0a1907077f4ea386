/*
 * Does the same two steps as RefreshClickListener: it clears the keyword input via
 * clearKeywordInput and then hides the soft keyboard from the keyword field.
 */
package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.util2.KeyboardUtils;

public class ResetAllClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public ResetAllClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        ProjectDetailActivity activity = this.activity;
        activity.clearKeywordInput();
        KeyboardUtils.hideKeyboard(this.activity.keywordEditText);
    }
}
