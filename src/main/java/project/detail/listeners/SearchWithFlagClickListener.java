/*
 * Inserts the AT_SIGN marker into the keyword input through insertKeywordText, passing the current
 * field text and true as the flag, the same flag the PERCENT listener uses.
 */
package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class SearchWithFlagClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public SearchWithFlagClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProjectDetailActivity activity = this.activity;
        activity.insertKeywordText(activity.keywordEditText.getText().toString(), VertexSpanBuilder.AT_SIGN, true);
    }
}
