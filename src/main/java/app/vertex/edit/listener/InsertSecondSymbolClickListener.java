/*
 * Click handler that passes the keyword field's current text and VertexSpanBuilder.DOLLAR to the
 * activity's applyKeywordHighlight with the flag false. This matches the DOT listener and differs
 * from the PERCENT and AT_SIGN ones.
 */
package app.vertex.edit.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.edit.view.VertexEditActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class InsertSecondSymbolClickListener implements View.OnClickListener {
    public final VertexEditActivity activity;

    public InsertSecondSymbolClickListener(VertexEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.applyKeywordHighlight(this.activity.keywordEditText.getText().toString(), VertexSpanBuilder.DOLLAR, false);
    }
}
