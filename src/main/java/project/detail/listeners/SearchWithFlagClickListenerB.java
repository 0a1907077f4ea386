/*
 * Works like SearchWithFlagClickListener but inserts the PERCENT marker instead of AT_SIGN into
 * the keyword input via insertKeywordText, with the current text and the flag set to true.
 */
package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class SearchWithFlagClickListenerB implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public SearchWithFlagClickListenerB(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProjectDetailActivity activity = this.activity;
        activity.insertKeywordText(activity.keywordEditText.getText().toString(), VertexSpanBuilder.PERCENT, true);
    }
}
