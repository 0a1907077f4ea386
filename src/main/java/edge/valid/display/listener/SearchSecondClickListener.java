/*
 * Click handler that calls the activity's replaceKeywordSegment with the keyword input's current
 * text, the VertexSpanBuilder.DOLLAR marker and false.
 */
package edge.valid.display.listener;

import android.view.View;

public class SearchSecondClickListener implements View.OnClickListener {

    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public SearchSecondClickListener(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text is read fresh at each click rather than cached when the listener is built.
        activity.replaceKeywordSegment(
                activity.keywordInput.getText().toString(),
                app.mind.text.compose.VertexSpanBuilder.DOLLAR, false
        );
    }
}
