/*
 * Runs a keyword search on click, passing the edit text's current contents, the AT_SIGN symbol and
 * a true flag to the activity's searchKeyword.
 */
package app.edge.user.display.listener;

import android.view.View;

import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class SearchByNameFlagClickListener implements View.OnClickListener {
    public final EdgeUserDisplayActivity activity;

    public SearchByNameFlagClickListener(EdgeUserDisplayActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        // Differs from SearchByNameClickListener only in the AT_SIGN symbol and the true flag.
        this.activity.searchKeyword(this.activity.keywordEditText.getText().toString(), VertexSpanBuilder.AT_SIGN, true);
    }
}
