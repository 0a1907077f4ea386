package app.mind.vertex.detail.listener;

import android.view.View;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;
import app.mind.text.compose.VertexSpanBuilder;
import app.vertex.list2.KeywordSplitter;

/**
 * Inserts the left single quote at the keyword field's selection.
 */
public class MenuClickListener implements View.OnClickListener {
    public final VertexDetailActivity activity;

    public MenuClickListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KeywordSplitter.insertAtSelection(activity.keywordEditText, activity.keywordEditText.getText().toString(),
                VertexSpanBuilder.LEFT_SINGLE_QUOTE, true);
    }
}
