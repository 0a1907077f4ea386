/*
 * On each click, hands the keyword input's current text and the dollar symbol to the activity's
 * replaceKeywordText.
 */
package app.edge.search.listener;

import android.view.View;

import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class DollarSymbolClickListener implements View.OnClickListener {
    public final EvtaTiaSearchActivity activity;

    public DollarSymbolClickListener(EvtaTiaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is false here, as in the dot listener, while the at-sign and percent listeners
        // pass true.
        activity.replaceKeywordText(
                activity.keywordInput.getText().toString(),
                VertexSpanBuilder.DOLLAR, false);
    }
}
