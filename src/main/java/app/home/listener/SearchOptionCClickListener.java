/*
 * Click handler that passes the input field's full, untrimmed text to handleInputOption with
 * VertexSpanBuilder.OPTION_C and the flag false.
 */
package app.home.listener;

import android.view.View;

import app.mind.text.compose.VertexSpanBuilder;
import com.selvotra.mind.module.home.view.HomeActivity;

public class SearchOptionCClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public SearchOptionCClickListener(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.handleInputOption(activity.inputEditText.getText().toString(), VertexSpanBuilder.OPTION_C, false);
    }
}
