/*
 * Inserts the left single quote marker into the keyword field at its current selection, passing
 * the field's current text and true as the last flag.
 */
package project.detail.listeners;

import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

import app.mind.text.compose.VertexSpanBuilder;
import app.vertex.list2.KeywordSplitter;

public class FilterSelectClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public FilterSelectClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProjectDetailActivity activity = this.activity;
        // This calls KeywordSplitter directly on the EditText rather than going through
        // activity.insertKeywordText.
        KeywordSplitter.insertAtSelection(activity.keywordEditText, activity.keywordEditText.getText().toString(), VertexSpanBuilder.LEFT_SINGLE_QUOTE, true);
    }
}
