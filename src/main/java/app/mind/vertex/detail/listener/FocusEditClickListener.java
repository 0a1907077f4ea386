package app.mind.vertex.detail.listener;

import android.view.View;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;
import app.util2.KeyboardUtils;

/**
 * Focuses the keyword field and opens the keyboard, so a sub-item can be typed.
 */
public class FocusEditClickListener implements View.OnClickListener {
    public final VertexDetailActivity activity;

    public FocusEditClickListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.keywordEditText.requestFocus();
        KeyboardUtils.showKeyboard(activity.keywordEditText);
    }
}
