/*
 * Click handler that passes the current search text to the activity's insertSymbol with the
 * PERCENT symbol and the flag true.
 */
package app.vertex.follow.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class SubmitSkipAltClickListener implements View.OnClickListener {
    public final PelbeTixDisplayActivity activity;

    public SubmitSkipAltClickListener(PelbeTixDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The same call as the DOLLAR handler except for the symbol; here the flag is true.
        activity.insertSymbol(activity.searchEditText.getText().toString(),
                VertexSpanBuilder.PERCENT, true);
    }
}
