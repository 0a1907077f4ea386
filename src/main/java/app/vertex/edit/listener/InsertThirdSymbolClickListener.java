/*
 * Click handler that passes the keyword field's current text and VertexSpanBuilder.AT_SIGN to
 * applyKeywordHighlight with the flag true. AT_SIGN is also the prefix SearchInputTextWatcher
 * checks before it starts an address book search.
 */
package app.vertex.edit.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.edit.view.VertexEditActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class InsertThirdSymbolClickListener implements View.OnClickListener {
    public final VertexEditActivity activity;

    public InsertThirdSymbolClickListener(VertexEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.applyKeywordHighlight(this.activity.keywordEditText.getText().toString(), VertexSpanBuilder.AT_SIGN, true);
    }
}
