/*
 * Click handler that passes the current search text to the activity's insertSymbol with the DOLLAR
 * symbol and the flag false.
 */
package app.vertex.follow.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class SubmitAltClickListener implements View.OnClickListener {
    public final PelbeTixDisplayActivity activity;

    public SubmitAltClickListener(PelbeTixDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // toString takes a String copy of the text at click time; insertSymbol gets that copy, not
        // the live Editable.
        activity.insertSymbol(activity.searchEditText.getText().toString(),
                VertexSpanBuilder.DOLLAR, false);
    }
}
