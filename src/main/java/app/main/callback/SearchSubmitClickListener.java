/*
 * Submits the search box text as an edit-address request tagged with the AT_SIGN marker and a true
 * flag, as SearchForceClickListener does with PERCENT.
 */
package app.main.callback;

import android.view.View;

import app.mind.text.compose.VertexSpanBuilder;

import com.selvotra.mind.module.main.view.MainActivity;

public class SearchSubmitClickListener implements android.view.View.OnClickListener {

    public final MainActivity activity;

    public SearchSubmitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendEditAddressRequest(activity.searchEditText.getText().toString(), VertexSpanBuilder.AT_SIGN, true);
    }
}
