/*
 * Sends the search box text as an edit-address request with the PERCENT marker and a true flag,
 * the same flag the submit listener uses.
 */
package app.main.callback;

import android.view.View;

import app.mind.text.compose.VertexSpanBuilder;

import com.selvotra.mind.module.main.view.MainActivity;

public class SearchForceClickListener implements android.view.View.OnClickListener {

    public final MainActivity activity;

    public SearchForceClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendEditAddressRequest(activity.searchEditText.getText().toString(), VertexSpanBuilder.PERCENT, true);
    }
}
