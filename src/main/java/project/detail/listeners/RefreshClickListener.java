/*
 * Clears the keyword input through the activity, then hides the soft keyboard attached to the
 * keyword field.
 */
package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.util2.KeyboardUtils;

public final class RefreshClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public RefreshClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ProjectDetailActivity activity = this.activity;
        activity.clearKeywordInput();
        // The keyboard is hidden only after clearing, using the same EditText that was just
        // emptied.
        KeyboardUtils.hideKeyboard(activity.keywordEditText);
    }
}
