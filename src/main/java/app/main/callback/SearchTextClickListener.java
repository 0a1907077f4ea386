/*
 * Sends the current search text as the activity's edit-address request with the DOT marker and a
 * false flag, matching ClickListener except for the marker.
 */
package app.main.callback;

import android.view.View;

import app.mind.text.compose.VertexSpanBuilder;

import com.selvotra.mind.module.main.view.MainActivity;

public class SearchTextClickListener implements android.view.View.OnClickListener {

    public final MainActivity activity;

    public SearchTextClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendEditAddressRequest(activity.searchEditText.getText().toString(), VertexSpanBuilder.DOT, false);
    }
}
