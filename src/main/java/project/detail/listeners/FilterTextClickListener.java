/*
 * Inserts the DOLLAR marker into the keyword input through the activity's insertKeywordText,
 * passing the field's current text and false for the trailing flag.
 */
package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class FilterTextClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public FilterTextClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProjectDetailActivity activity = this.activity;
        activity.insertKeywordText(activity.keywordEditText.getText().toString(), VertexSpanBuilder.DOLLAR, false);
    }
}
