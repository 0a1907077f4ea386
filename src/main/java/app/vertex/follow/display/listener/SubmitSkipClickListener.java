/*
 * Click handler that passes the current search text to the activity's insertSymbol with the
 * AT_SIGN symbol and the flag true.
 */
package app.vertex.follow.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

import app.mind.text.compose.VertexSpanBuilder;

public class SubmitSkipClickListener implements View.OnClickListener {
    public final PelbeTixDisplayActivity activity;

    public SubmitSkipClickListener(PelbeTixDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The same call as the DOT handler except for the symbol; here the flag is true.
        activity.insertSymbol(activity.searchEditText.getText().toString(),
                VertexSpanBuilder.AT_SIGN, true);
    }
}
