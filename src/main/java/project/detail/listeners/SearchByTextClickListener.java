/*
 * Inserts the DOT marker into the keyword input through insertKeywordText with the field's current
 * text and false as the flag, like the DOLLAR listener but with a different marker.
 */
package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class SearchByTextClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public SearchByTextClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ProjectDetailActivity activity = this.activity;
        activity.insertKeywordText(activity.keywordEditText.getText().toString(), VertexSpanBuilder.DOT, false);
    }
}
