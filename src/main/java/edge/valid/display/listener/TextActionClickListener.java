/*
 * Click handler that inserts a left single quote into the keyword input through KeywordSplitter,
 * passing the input widget, its current text and true.
 */
package edge.valid.display.listener;

import android.view.View;

public class TextActionClickListener implements View.OnClickListener {

    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public TextActionClickListener(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text is read before the insertion and handed over along with the widget itself.
        String keyword = activity.keywordInput.getText().toString();
        String quote = app.mind.text.compose.VertexSpanBuilder.LEFT_SINGLE_QUOTE;
        app.vertex.list2.KeywordSplitter.insertAtSelection(activity.keywordInput, keyword, quote, true);
    }
}
