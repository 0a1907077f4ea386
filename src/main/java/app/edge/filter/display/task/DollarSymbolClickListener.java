/*
 * On click, adds the dollar marker by passing the field's current text, VertexSpanBuilder.DOLLAR
 * and a false flag to the activity's setKeywordText.
 */
package app.edge.filter.display.task;

import android.view.View;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class DollarSymbolClickListener implements View.OnClickListener {

    public final EdgeFilterDisplayActivity activity;

    public DollarSymbolClickListener(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EdgeFilterDisplayActivity activity = this.activity;
        // The flag is false here, while the at-sign and percent listeners pass true.
        activity.setKeywordText(activity.keywordEditText.getText().toString(), VertexSpanBuilder.DOLLAR, false);
    }
}
