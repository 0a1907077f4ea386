/*
 * Click handler that asks the activity to replace a keyword segment in the current input text
 * using VertexSpanBuilder.DOLLAR and the flag false.
 */
package main.search.listener;

import android.view.View;

import app.mind.text.compose.VertexSpanBuilder;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

public class SearchVertexClickListener implements View.OnClickListener {

    public final MainSearchActivity activity;

    public SearchVertexClickListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replaceKeywordSegment(activity.keywordInput.getText().toString(), VertexSpanBuilder.DOLLAR, false);
    }
}
