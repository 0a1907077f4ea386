package app.mind.vertex.detail.listener;

import android.view.View;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;
import app.mind.text.compose.VertexSpanBuilder;

/**
 * Inserts the at sign symbol at the keyword field's selection.
 */
public class TertiaryTitleClickListener implements View.OnClickListener {
    public final VertexDetailActivity activity;

    public TertiaryTitleClickListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.insertKeywordText(activity.keywordEditText.getText().toString(), VertexSpanBuilder.AT_SIGN, true);
    }
}
