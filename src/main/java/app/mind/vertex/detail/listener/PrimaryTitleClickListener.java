package app.mind.vertex.detail.listener;

import android.view.View;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;
import app.mind.text.compose.VertexSpanBuilder;

/**
 * Inserts the dot symbol at the keyword field's selection.
 */
public class PrimaryTitleClickListener implements View.OnClickListener {
    public final VertexDetailActivity activity;

    public PrimaryTitleClickListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.insertKeywordText(activity.keywordEditText.getText().toString(), VertexSpanBuilder.DOT, false);
    }
}
