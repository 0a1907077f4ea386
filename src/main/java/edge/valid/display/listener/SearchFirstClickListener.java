/*
 * Click handler that calls the activity's replaceKeywordSegment with the keyword input's current
 * text, the VertexSpanBuilder.DOT marker and false.
 */
package edge.valid.display.listener;

import android.view.View;

public class SearchFirstClickListener implements View.OnClickListener {

    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public SearchFirstClickListener(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text is read at click time, so the call works on whatever is in the input at that
        // moment.
        activity.replaceKeywordSegment(
                activity.keywordInput.getText().toString(),
                app.mind.text.compose.VertexSpanBuilder.DOT,
                false
        );
    }
}
