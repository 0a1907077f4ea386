/*
 * Runs a keyword search on click, passing the edit text's current contents, the PERCENT symbol and
 * a true flag to the activity's searchKeyword.
 */
package app.edge.user.display.listener;

import android.view.View;

import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class SearchByTagFlagClickListener implements View.OnClickListener {
    public final EdgeUserDisplayActivity activity;

    public SearchByTagFlagClickListener(EdgeUserDisplayActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        // Differs from SearchByTagClickListener only in the true flag it passes.
        this.activity.searchKeyword(this.activity.keywordEditText.getText().toString(), VertexSpanBuilder.PERCENT, true);
    }
}
