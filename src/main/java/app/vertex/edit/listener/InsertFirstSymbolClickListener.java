/*
 * Click handler that passes the keyword field's current text and VertexSpanBuilder.DOT to the
 * activity's applyKeywordHighlight with the flag false. The other symbol listeners differ only in
 * symbol and flag.
 */
package app.vertex.edit.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.edit.view.VertexEditActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class InsertFirstSymbolClickListener implements View.OnClickListener {
    public final VertexEditActivity activity;

    public InsertFirstSymbolClickListener(VertexEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.applyKeywordHighlight(this.activity.keywordEditText.getText().toString(), VertexSpanBuilder.DOT, false);
    }
}
