/*
 * Click handler that passes the input field's full, untrimmed text to handleInputOption with
 * VertexSpanBuilder.OPTION_E and the flag true.
 */
package app.home.listener;

import android.view.View;

import app.mind.text.compose.VertexSpanBuilder;
import com.selvotra.mind.module.home.view.HomeActivity;

public class SearchOptionEClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public SearchOptionEClickListener(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.handleInputOption(activity.inputEditText.getText().toString(), VertexSpanBuilder.OPTION_E, true);
    }
}
