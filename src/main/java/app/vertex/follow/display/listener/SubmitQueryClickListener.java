/*
 * Click handler that passes the current search text to the activity's insertSymbol with the DOT
 * symbol and the flag false.
 */
package app.vertex.follow.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class SubmitQueryClickListener implements View.OnClickListener {
    public final PelbeTixDisplayActivity activity;

    public SubmitQueryClickListener(PelbeTixDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is read at click time, so insertSymbol sees whatever the user has typed so far.
        activity.insertSymbol(activity.searchEditText.getText().toString(),
                VertexSpanBuilder.DOT, false);
    }
}
