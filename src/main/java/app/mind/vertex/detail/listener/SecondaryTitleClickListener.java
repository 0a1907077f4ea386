package app.mind.vertex.detail.listener;

import android.view.View;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;
import app.mind.text.compose.VertexSpanBuilder;

/**
 * Inserts the dollar symbol at the keyword field's selection.
 */
public class SecondaryTitleClickListener implements View.OnClickListener {
    public final VertexDetailActivity activity;

    public SecondaryTitleClickListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.insertKeywordText(activity.keywordEditText.getText().toString(), VertexSpanBuilder.DOLLAR, false);
    }
}
