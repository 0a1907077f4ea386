package app.mind.vertex.detail.listener;

import android.view.View;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;
import app.mind.text.compose.VertexSpanBuilder;

/**
 * Inserts the percent symbol at the keyword field's selection.
 */
public class QuaternaryTitleClickListener implements View.OnClickListener {
    public final VertexDetailActivity activity;

    public QuaternaryTitleClickListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.insertKeywordText(activity.keywordEditText.getText().toString(), VertexSpanBuilder.PERCENT, true);
    }
}
