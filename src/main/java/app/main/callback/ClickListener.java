/*
 * Sends the current search box text to the activity as an edit-address request tagged with the
 * DOLLAR marker and a false flag.
 */
package app.main.callback;

import android.view.View;

import app.mind.text.compose.VertexSpanBuilder;

import com.selvotra.mind.module.main.view.MainActivity;

public class ClickListener implements android.view.View.OnClickListener {

    public final MainActivity activity;

    public ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Converting with toString drops any span formatting; the flag is false here, unlike in
        // the submit and force listeners.
        activity.sendEditAddressRequest(activity.searchEditText.getText().toString(), VertexSpanBuilder.DOLLAR, false);
    }
}
