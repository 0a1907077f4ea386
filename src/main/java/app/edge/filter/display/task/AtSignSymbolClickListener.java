/*
 * On click, adds the at-sign marker by passing the field's current text, VertexSpanBuilder.AT_SIGN
 * and a true flag to the activity's setKeywordText.
 */
package app.edge.filter.display.task;

import android.view.View;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class AtSignSymbolClickListener implements View.OnClickListener {

    public final EdgeFilterDisplayActivity activity;

    public AtSignSymbolClickListener(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EdgeFilterDisplayActivity activity = this.activity;
        // The text is read at click time, so it holds whatever has been typed so far.
        activity.setKeywordText(activity.keywordEditText.getText().toString(), VertexSpanBuilder.AT_SIGN, true);
    }
}
