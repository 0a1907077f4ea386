/*
 * Click handler that passes the input field's full, untrimmed text to handleInputOption with
 * VertexSpanBuilder.DOT and the flag false.
 */
package app.home.listener;

import android.view.View;

import app.mind.text.compose.VertexSpanBuilder;
import com.selvotra.mind.module.home.view.HomeActivity;

public class SearchOptionBClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public SearchOptionBClickListener(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.handleInputOption(activity.inputEditText.getText().toString(), VertexSpanBuilder.DOT, false);
    }
}
