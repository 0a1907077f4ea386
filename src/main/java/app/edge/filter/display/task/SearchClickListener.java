/*
 * On click, adds the dot separator by passing the field's current text, VertexSpanBuilder.DOT and
 * a false flag to setKeywordText.
 */
package app.edge.filter.display.task;

import android.view.View;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class SearchClickListener implements View.OnClickListener {

    public final EdgeFilterDisplayActivity activity;

    public SearchClickListener(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EdgeFilterDisplayActivity activity = this.activity;
        // The input watcher searches only after the last DOT and clears keyword results while DOT
        // is the final character, so results reappear once more is typed.
        activity.setKeywordText(activity.keywordEditText.getText().toString(), VertexSpanBuilder.DOT, false);
    }
}
