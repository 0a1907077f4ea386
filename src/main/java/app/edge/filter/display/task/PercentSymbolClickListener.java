/*
 * On click, adds the percent marker by passing the field's current text, VertexSpanBuilder.PERCENT
 * and a true flag to setKeywordText.
 */
package app.edge.filter.display.task;

import android.view.View;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class PercentSymbolClickListener implements View.OnClickListener {

    public final EdgeFilterDisplayActivity activity;

    public PercentSymbolClickListener(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EdgeFilterDisplayActivity activity = this.activity;
        // The flag is true, as in the at-sign listener; the dollar and dot listeners pass false.
        activity.setKeywordText(activity.keywordEditText.getText().toString(), VertexSpanBuilder.PERCENT, true);
    }
}
